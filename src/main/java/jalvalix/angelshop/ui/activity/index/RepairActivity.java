/*
 * Lets a customer file a fault-repair request for one purchased order, or view and act on the
 * request already filed for it. The order arrives as a serializable intent extra. initView shows
 * the order's goods and wires the photo grid and the 200-character description counter. initData
 * loads the existing after-sale record when the order carries a positive maintain id. Submitting a
 * new request is a two-step chain: upload sends the chosen photos as multipart parts, and its
 * success handler fills uploadList and calls submitComment, which posts the order update and
 * closes the screen.
 */
package jalvalix.angelshop.ui.activity.index;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.AfterSaleDetails;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.OrderDetailsBean;
import jalvalix.angelshop.data.entity.OrderOperation;
import jalvalix.angelshop.data.entity.Path;
import jalvalix.angelshop.data.entity.UploadPic;
import jalvalix.angelshop.data.event.OrderOperationEvent;
import jalvalix.angelshop.data.event.PinlunEvent;
import jalvalix.angelshop.data.model.UploadPicModel;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.PayOrderActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.PhotoAdapter;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.AndroidBug5497Workaround;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.NumberUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 * 故障报修
 */
public class RepairActivity extends BaseActivity {
    @Inject
    ApiService apiService;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_store_num)
    TextView tvStoreNum;
    @BindView(R.id.tv_sold_num)
    TextView tvSoldNum;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Order passed in under the "order" extra; its maintain id decides whether the screen files a
     * new request or shows an existing one.
     */
    private OrderDetailsBean.QBean.OrderBean order = null;
    /**
     * Holds local file paths for new picks, or server paths for a loaded record. The adapter holds
     * this same list, so additions need only notifyDataSetChanged, and the camera click caps it at
     * three.
     */
    List<String> photos = new ArrayList<>();
    HashMap<String, Object> images = new HashMap<>();
    /**
     * Server-side image ids and paths returned by the last successful upload; it is cleared and
     * refilled on each upload and attached to the order update.
     */
    private List<OrderOperation.Image> uploadList = new ArrayList<>();
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.et_security)
    EditText etSecurity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_explain_tip)
    TextView tv_explain_tip;
    @BindView(R.id.tv_camera_tip)
    TextView tv_camera_tip;
    @BindView(R.id.tv_reason_title)
    TextView tvReasonTitle;
    @BindView(R.id.tv_security_code_title)
    TextView tvSecurityCodeTitle;
    private PhotoAdapter mPhotoAdapter = null;
    /**
     * One-based index into items for the chosen reason, and -1 until the user picks one; e.g.
     * choosing "漏水" at index 4 stores 5.
     */
    private int cancelId = -1;
    private final String[] items = {"净水器产水量变小", "净水器出产水浑浊", "水有异味", "废水管无废水排出", "漏水", "其他"};
    /**
     * Maximum length of the description; afterTextChanged shows the remaining count against it.
     */
    private int num = 200;
    /**
     * After-sale record loaded by getMaintainInfo; it stays null for new requests, and the submit
     * click reads its status and deposit.
     */
    private AfterSaleDetails.QBean.AftersaleBean bean = null;

    @Override
    protected int provideContentViewId() {
        return R.layout.repair_activity;
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy so that chooseSearch receives posted
        // OrderOperationEvent objects.
        EventBus.getDefault().register(this);
        AndroidBug5497Workaround.assistActivity(this);
        titleView.setTitleText("故障报修");
        titleView.setBackClick(finishListener());
        // The order must be read before setInfo runs, and initData reads it again later.
        order = (OrderDetailsBean.QBean.OrderBean) getIntent().getSerializableExtra("order");
        setInfo();
        mPhotoAdapter = new PhotoAdapter(this, photos);
        // Three-column grid, matching the three-photo limit enforced on the camera click.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mPhotoAdapter);
        etExplain.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;// 记录输入的字数
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;// 实时记录输入的字数
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows characters left, e.g. 15 typed gives "185/200".
                int number = num - s.length();
                tv_explain_tip.setText(number + "/" + num);
                selectionStart = etExplain.getSelectionStart();
                selectionEnd = etExplain.getSelectionEnd();
                // When the text exceeds 200 characters, the span from one before the selection
                // start to its end is removed and the cursor is put back where the selection
                // ended.
                if (wordNum.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etExplain.setText(s);
                    etExplain.setSelection(tempSelection);
                }

            }
        });
    }

    private void getMaintainInfo() {
        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
        // RsaJsonUtil builds the request body under the "AfterSaleDetails" name with the session
        // id. The response is observed on the main thread, so the views can be set directly.
        rsaJsonUtil.put("id", order.getMaintainId());
        addSubscription(apiService.getMaintainInfo(rsaJsonUtil.getRequestBody("AfterSaleDetails", PreUtils.getSessionId(this))).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AfterSaleDetails>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                ResponseExceptionUtil.showError(throwable);
            }

            @Override
            public void onNext(AfterSaleDetails afterSaleDetails) {
                // Only a successful response fills the screen; a failed one leaves the form
                // unchanged and shows no message.
                if (afterSaleDetails != null && afterSaleDetails.getQ() != null && afterSaleDetails.getQ().isSucceed()) {

                    bean = afterSaleDetails.getQ().getAftersale();
                    // The server's cancel id is one-based like cancelId, so "2" selects items[1].
                    ViewUtils.setTextView(tvReason, items[Integer.parseInt(bean.getCancelId()) - 1]);
                    ViewUtils.setTextView(etSecurity, bean.getCode());
                    ViewUtils.setTextView(etExplain, bean.getFaultCatelog());

                    // Server image paths are appended to the list the adapter shows, and the grid
                    // is revealed only when at least one exists.
                    for (AfterSaleDetails.QBean.AftersaleBean.ImagesBean imagesBean : bean.getImages()) {
                        photos.add(imagesBean.getPath());
                    }
                    if (photos.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tv_camera_tip.setVisibility(View.GONE);
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                    // Statuses 1, 2 and 4 replace the submit label with a disabled, restyled
                    // status. Status 3 keeps the button active and labels it with the remaining
                    // deposit to pay. Other values leave the button as laid out.
                    switch (afterSaleDetails.getQ().getAftersale().getStatus()) {
                        case 1:
                            setStatus("待审核");
                            break;
                        case 2:
                            setStatus("待维修");
                            break;
                        case 3:
                            tv_submit.setText("支付(" + NumberUtil.getPriceFormat(Float.parseFloat(afterSaleDetails.getQ().getAftersale().getSurplusDeposit()), 1) + ")");
                            break;
                        case 4:
                            setStatus("已完成");
                            break;
                    }
                }
            }
        }));
    }

    /**
     * Turns the submit button into a read-only status label.
     */
    private void setStatus(String text) {
        tv_submit.setText(text);
        tv_submit.setEnabled(false);
        tv_submit.setBackgroundResource(R.drawable.button_style7);
    }

    @OnClick({R.id.tv_reason, R.id.iv_camera, R.id.tv_submit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_reason:
                chooseReason();
                break;
            case R.id.iv_camera:
                // At most three photos overall: with one already chosen the picker allows two
                // more, and at three the click only shows a toast.
                int maxSelectable = 3 - photos.size();
                if (maxSelectable <= 0) {
                    ToastUtil.showShort("最多只能选择3张图片");
                } else {
                    Set<MimeType> type = new HashSet<>();
                    type.add(MimeType.JPEG);
                    type.add(MimeType.PNG);
                    // Opens the Matisse picker for JPEG and PNG with camera capture through the
                    // app's file provider. The picked paths come back in onActivityResult under
                    // request code 112.
                    Matisse.from(this).choose(type).countable(true).capture(true).maxSelectable(maxSelectable).captureStrategy(new CaptureStrategy(true, "jalvalix.angelshop.fileprovider"))
                            .imageEngine(new GlideEngine()).forResult(112);
                }
                break;

            case R.id.tv_submit:
                // A missing or unparsable maintain id counts as zero, which sends the click down
                // the new-request path.
                int maintainId = 0;
                try {
                    maintainId = Integer.parseInt(order.getMaintainId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For a new request, the reason, security code and at least one photo are checked
                // in that order, and the first one missing is reported by toast. The description
                // is optional.
                if (maintainId <= 0) {
                    if (TextUtils.isEmpty(tvReason.getText())) {
                        ToastUtil.showShort("请选择故障原因");
                    } else if (TextUtils.isEmpty(etSecurity.getText())) {
                        ToastUtil.showShort("请输入防伪码");
                    } else if (photos.size() == 0) {
                        ToastUtil.showShort("请上传图片");
                    } else {
                        // Upload runs first because the order update must carry the server image
                        // ids it returns.
                        upload(photos, 0);
                    }
                } else {
                    // For an existing request, only status 3 leads to payment; any other status
                    // shows a toast that the request is awaiting review.
                    if (bean != null && bean.getStatus() == 3) {
                        HashMap<String, Object> map = new HashMap<>();
                        // PayOrderActivity receives the remaining deposit as the amount, the
                        // after-sale record id as orderId, and action 2.
                        map.put("allMoney", bean.getSurplusDeposit());
                        map.put("orderId", "" + bean.getId());
                        map.put("action", 2);
                        ActivitySkipUtil.skipAnotherActivity(RepairActivity.this, PayOrderActivity.class, map);
                    } else {
                        ToastUtil.showShort("已经提交审核，请等待审核");
                    }
                }
                break;
        }
    }


    /**
     * Fills the goods header from the order and shows the price per year.
     */
    private void setInfo() {
        if (order != null) {
            ImageLoaderUtils.displayCenterImage(ivGoods, order.getGoods().getImagePath());
            ViewUtils.setTextView(tvGoodsName, order.getGoods().getName());
            ViewUtils.setTextView(tvGoodsPrice, order.getGoods().getSpecName());
            ViewUtils.setTextView(tvStoreNum, NumberUtil.getPriceFormat(order.getGoods().getPrice(), 1) + "/年");
            ViewUtils.setTextView(tvSoldNum, "x" + order.getQuantity());
        }
    }


    @Override
    public void initData() {
        getActivityComponent().inject(this);
        // Runs after injection because getMaintainInfo needs apiService. Only orders with a
        // positive maintain id load an existing record.
        if (order != null && !TextUtils.isEmpty(order.getMaintainId()) && Integer.parseInt(order.getMaintainId()) > 0) {
            getMaintainInfo();
        }
    }

    private void chooseReason() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);//创建对话框
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Stored one-based so it matches the server's cancel id used when a record is
                // reloaded.
                cancelId = which + 1;
                ViewUtils.setTextView(tvReason, items[which]);
                dialog.dismiss();
            }
        });

        builder.create().show();//创建对话框并显示

    }


    /**
     * Paths from the most recent picker result.
     */
    private List<String> result;

    //在onActivityResult函数重新加载图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths are appended rather than replacing earlier ones; a cancelled picker leaves
        // the list as it was.
        if (requestCode == 112 && resultCode == RESULT_OK) {
            result = Matisse.obtainPathResult(data);
            if (photos == null) {
                photos = new ArrayList<>();
            }

            for (int i = 0; i < result.size(); i++) {
                photos.add(result.get(i));
            }

            if (photos.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                mPhotoAdapter.notifyDataSetChanged();
                tv_camera_tip.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                tv_camera_tip.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Resolves a Uri to a filesystem path. File Uris and scheme-less Uris use their path, and
     * content Uris are looked up through the media store DATA column. Anything still unresolved
     * falls back to uri2path.
     */
    public String getRealFilePath(Uri uri) {

        if (null == uri) return null;
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The cursor is closed whether or not a row was found.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        if (data == null) {
            data = uri2path(uri);
        }
        return data;

    }

    /**
     * Rebuilds a path under external storage by finding the storage directory's last name among
     * the Uri's segments and appending every segment after it.
     */
    private static String uri2path(Uri uri) {
        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
        // E.g. "/storage/emulated/0" gives "0", and segments [files, 0, DCIM, a.jpg] then yield
        // "/storage/emulated/0/DCIM/a.jpg". With no matching segment, the storage root itself is
        // returned.
        String coverStr = sdCardPath.substring(sdCardPath.lastIndexOf(File.separator) + 1);

        List<String> uriPaths = uri.getPathSegments();
        for (int i = 0; i < uriPaths.size(); ++i) {
            if (uriPaths.get(i).equals(coverStr)) {
                for (int j = i + 1; j < uriPaths.size(); ++j) {
                    sdCardPath = sdCardPath + File.separator + uriPaths.get(j);
                }
                break;
            }
        }
        return sdCardPath;
    }


    /**
     * Second step of submission, called only from upload's success handler, so the progress dialog
     * is already showing and uploadList holds the server images.
     */
    private void submitComment() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "4");
        OrderOperation orderOperation = new OrderOperation();
        orderOperation.setOrderId(order.getId());
        orderOperation.setCode(etSecurity.getText().toString().trim());
        orderOperation.setFaultCatelog(etExplain.getText().toString().trim());
        // One-based reason index chosen in the dialog.
        orderOperation.setCancelId(cancelId);
        if (uploadList.size() > 0) {
            orderOperation.setImages(uploadList);
        }

        rsaUtil.put("order", orderOperation);
        // Posts the order under the "OrderUpdate" name with the current session id, on an IO
        // thread, with results delivered to the main thread.
        apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseModel) {
                        // On success a PinlunEvent is posted and the screen closes. An
                        // unsuccessful reply shows nothing, and onCompleted still dismisses the
                        // progress dialog.
                        if (baseModel != null && baseModel.getQ() != null && baseModel.getQ().isSucceed()) {
                            EventBus.getDefault().post(new PinlunEvent());
                            ToastUtil.showShort("提交成功");
                            dismissProgress();
                            finish();
                        }
                    }
                });
    }


    /**
     * First step of submission: it shows progress, sends every path in photos in one multipart
     * request, and hands over to submitComment on success. The progress dialog is dismissed on a
     * failure here, or when the update finishes.
     */
    public void upload(List<String> photos, int type) {
        showProgress("正在提交");
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 1);
        rsaUtil.put("file", "");
        // Upload parameters go as a separate RsaJsonUtil-encoded string alongside the file parts.
        String uploadFiles = rsaUtil.getRsaParams("UploadFiles", "");


        // Each photo becomes a "file[]" part named image_0.png, image_1.png and so on, in list
        // order.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (int i = 0; i < photos.size(); i++) {
            String str = photos.get(i);
            File file = new File(str);
            okhttp3.RequestBody imageBody = okhttp3.RequestBody.create(MediaType.parse("image/jpeg"), file);
            //TODO 根据文件的后缀名，获得文件类型
            builder.addFormDataPart(
                    "file[]",
                    "image_" + i + ".png",
                    imageBody);
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        apiService.uploadPic(uploadFiles, parts).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(new Observer<UploadPicModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
                ResponseExceptionUtil.showError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(UploadPicModel uploadPicModel) {
                // uploadList is replaced rather than appended to, so a repeated submission does
                // not carry images from an earlier attempt.
                if (uploadPicModel.getQ().isSucceed()) {
                    uploadList.clear();

                    // The response payload is cast to UploadPic to read the stored file ids and
                    // paths.
                    List<Path> pathList = ((UploadPic) uploadPicModel.getQ()).getFiles();
                    for (Path path : pathList) {
                        uploadList.add(new OrderOperation.Image(path.getId(), path.getPath()));
                    }
                    submitComment();

                } else {
                    dismissProgress();
                    ToastUtil.showShort(uploadPicModel.getQ().getD());
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregistering here stops the bus from delivering events to the destroyed activity.
        super.onDestroy();
        //解除注册
        EventBus.getDefault().unregister(this);

    }

    /**
     * Closes this screen when an OrderOperationEvent with code 2 is posted; other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseSearch(OrderOperationEvent loginModel)
    {
        if (loginModel.getCode() == 2) {
            finish();
        }
    }
}
