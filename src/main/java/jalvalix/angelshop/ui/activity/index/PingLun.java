/*
 * Lets the user write a review for an order, give star ratings for the goods and the service,
 * attach up to nine JPEG or PNG images, and send it. Picked image paths are appended to photos,
 * the list handed to the grid adapter, and the grid is refreshed after each pick. On submit, if
 * any images were picked, upload sends them all in one multipart request, stores the returned id
 * and path pairs in uploadList and then calls submitComment; with no images, submitComment is
 * called at once. On success a PinlunEvent is posted and the screen closes.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Path;
import jalvalix.angelshop.data.entity.UploadPhoto;
import jalvalix.angelshop.data.entity.UploadPic;
import jalvalix.angelshop.data.event.PinlunEvent;
import jalvalix.angelshop.data.model.UploadPicModel;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.FeedbackAdapter;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.RatingBar;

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

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评论
 */

public class PingLun extends BaseActivity {
    @BindView(R.id.v_bar)
    CustomTitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Paths from the latest picker result; they are copied into photos right after they are read.
     */
    private List<String> result;
    @BindView(R.id.et)
    EditText et;
    @Inject
    Context mContext;
    @BindView(R.id.rb_grade)
    RatingBar myRatingBar;
    @BindView(R.id.rb_attitude)
    RatingBar myRatingBar1;
    @Inject
    RsaJsonUtil rsaJsonUtil;
    @Inject
    ApiService apiService;
    private FeedbackAdapter feedbackAdapter;
    /**
     * Local file paths of every picked image, in pick order; its size also caps how many more the
     * picker may offer.
     */
    List<String> photos = new ArrayList<>();        // 上传的图片数据
    HashMap<String, Object> images = new HashMap<>();
    /**
     * Server id and path pairs from the last successful upload; sent under "images" only when not
     * empty.
     */
    private List<UploadPhoto> uploadList = new ArrayList<>();
    /**
     * Starts at 1 so the form passes the rating check even if the bar is never touched; the rating
     * listener overwrites it.
     */
    private float grade = 1;
    private float attitude = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pinglun;
    }

    /**
     * Checks run in order (text, then goods rating, then service rating); the first one that fails
     * shows a toast and leaves the switch, so no request is sent.
     */
    @OnClick({R.id.tv_ok})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (TextUtils.isEmpty(et.getText())) {
                    ToastUtil.showShort("请输入评论内容");
                    break;
                }
                if (grade <= 0) {
                    ToastUtil.showShort("请选择商品评分");
                    break;
                }
                if (attitude <= 0) {
                    ToastUtil.showShort("请选择服务态度");
                    break;
                }
                // With images, submitComment runs only from upload's success callback, so the
                // comment carries the server's image ids.
                if (photos.size() > 0) {
                    upload(photos, 0);
                } else {
                    submitComment();
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 112 is the request code passed to forResult in addImage; other results and cancelled
        // picks are ignored.
        if (requestCode == 112 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            result = Matisse.obtainPathResult(data);
            if (photos == null) {
                photos = new ArrayList<>();
            }
            // Appends rather than replaces, so images from earlier picks are kept.
            for (int i = 0; i < result.size(); i++) {
                photos.add(result.get(i));
            }
            feedbackAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void initView() {
        // The listeners write each new rating straight into grade and attitude, which onViewClick
        // reads at submit time.
        myRatingBar.setOnRatingChangeListener(ratingCount -> grade = ratingCount);
        myRatingBar1.setOnRatingChangeListener(ratingCount -> attitude = ratingCount);
        titleView.setTitleText("发表评论");
        titleView.setBackClick(finishListener());
        //反馈图片
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        feedbackAdapter = new FeedbackAdapter(this, photos);
        feedbackAdapter.setFeedbackCallback(new FeedbackAdapter.CallBack() {
            @Override
            public void preview(int positon) {

            }

            @Override
            public void addImage(int position) {


                // Total is capped at nine: with 3 photos already picked the picker allows 6 more;
                // with 9 it computes 0 and shows the limit toast instead of opening.
                int maxSelectable = 9;

                if (photos.size() > 0) {
                    maxSelectable = 9 - photos.size();
                }

                if (maxSelectable <= 0) {
                    ToastUtil.showShort("最多只能选择9张图片");

                } else {
                    Set<MimeType> type = new HashSet<>();
                    type.add(MimeType.JPEG);
                    type.add(MimeType.PNG);
                    Matisse.from(PingLun.this)
                            .choose(type)
                            .countable(true)
                            .capture(true)
                            .maxSelectable(maxSelectable)
                            .captureStrategy(new CaptureStrategy(true, "jalvalix.angelshop.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2为FileProvider的authority


                            .imageEngine(new GlideEngine())
                            .forResult(112);


                }

            }

            @Override
            public void deleteImage(int position) {
                feedbackAdapter.removeItem(position);
                feedbackAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(feedbackAdapter);
    }


    /**
     * Rebuilds a file path from the last segment of the external storage path. For example, with
     * storage "/storage/emulated/0", URI segments "x", "0", "DCIM", "a.jpg" give
     * "/storage/emulated/0/DCIM/a.jpg". If that segment is not found, the bare storage path is
     * returned.
     */
    private static String uri2path(Uri uri) {
        String path = Environment.getExternalStorageDirectory().getPath();
        String filePath = path.substring(path.lastIndexOf(File.separator) + 1);
        List<String> pathList = uri.getPathSegments();
        for (int i = 0; i < pathList.size(); i++) {
            if (pathList.get(i).equals(filePath)) {
                for (int j = i + 1; j < pathList.size(); j++) {
                    path = path + File.separator + pathList.get(j);
                }
                break;
            }
        }
        return path;
    }

    /**
     * Sends the comment through the injected rsaJsonUtil under the "CommentSubmit" action with the
     * stored session id; orderId is 0 when the launching intent has no "id" extra.
     */
    public void submitComment() {
        HashMap<String, Object> comment = new HashMap<>();
        comment.put("content", et.getText().toString());
        comment.put("orderId", getIntent().getIntExtra("id", 0));
        comment.put("goodsStarRating", grade);
        comment.put("attitudeStarRating", attitude);
        if (uploadList.size() > 0) {
            comment.put("images", uploadList);
        }
        rsaJsonUtil.put("comment", comment);
        // The network call runs on an IO thread and the callbacks on the main thread, so they may
        // touch views and finish the activity.
        addSubscription(apiService.submitComment(rsaJsonUtil.getRequestBody("CommentSubmit", PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the dialog and report the exception; the screen stays
                        // open so the user can retry.
                        closeLoadingDialog();
                        HttpExcUtil.printError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> model) {
                        images.clear();
                        ToastUtil.showShort("评论成功！");
                        EventBus.getDefault().post(new PinlunEvent());
                        finish();
                    }
                }));
    }

    //上传照片
    public void upload(List<String> photos, final int type) {
        // Uses a helper from RsaJsonUtil.getRsaUtil() rather than the injected one, so the upload
        // parameters do not land in the comment request.
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 1);
        rsaUtil.put("file", "");
        String body = rsaUtil.getRsaParams("UploadFiles", "");
        // The dialog stays up through the chained submitComment and is closed by whichever request
        // callback comes last.
        showLoadingDialog("");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        String photoPath;
        RequestBody image = null;
        // Every picked path becomes one "file[]" part named image_0.png, image_1.png and so on, by
        // list index.
        for (int i = 0; i < photos.size(); i++) {
            photoPath = photos.get(i);
            File file = new File(photoPath);

            image =
                    RequestBody.create(
                            MediaType.parse("image/jpeg"), file);
            builder.addFormDataPart("file[]", "image_" + i + ".png", image);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(apiService.uploadPic(body, parts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UploadPicModel>() {
                    @Override
                    public void onCompleted() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                        e.printStackTrace();
                        closeLoadingDialog();
                    }

                    @Override
                    public void onNext(UploadPicModel uploadPicModel) {
                        // On success the previous uploadList is cleared and rebuilt from the
                        // returned files before the comment is sent; on failure the server's
                        // message is shown and no comment is sent.
                        if (uploadPicModel.getQ().isSucceed()) {
                            uploadList.clear();
                            // The success payload is cast to UploadPic to reach its file list.
                            List<Path> pathList = ((UploadPic) uploadPicModel.getQ()).getFiles();
                            for (Path path : pathList) {
                                uploadList.add(new UploadPhoto(path.getId(), path.getPath()));
                            }
                            submitComment();
                        } else {
                            ToastUtil.showShort(uploadPicModel.getQ().getD());
                        }

                    }
                }));
    }


    public void showLoadingDialog(String tip) {
        showProgress(tip);
    }

    public void closeLoadingDialog() {
        dismissProgress();
    }


    /**
     * Turns a URI into a file path: null gives null; a URI with no scheme or with the file scheme
     * uses its path; a content URI is looked up through its media DATA column. Any case still
     * without a path falls back to uri2path.
     */
    public String getRealFilePath(Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row or column was found.
                cursor.close();
            }
        }
        if (data == null) {
            data = uri2path(uri);
        }
        return data;
    }

    @Override
    public void initData() {
        // Must run before a submit, since submitComment and upload use the injected fields.
        getActivityComponent().inject(this);

    }
}
