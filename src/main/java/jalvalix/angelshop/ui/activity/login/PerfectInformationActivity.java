/*
 * Lets a newly signed-in user finish a profile: choose an avatar, choose a sex and enter a
 * nickname, then save. Tapping the avatar opens the Matisse picker, and onActivityResult passes
 * the chosen file to upload. Upload posts it as multipart and stores the server's returned path in
 * picturePath. userUpdate later sends picturePath, the nickname and the sex value in an
 * RSA-wrapped UserUpdate request, and on success marks the user logged in and opens MainActivity.
 * initData must run the Dagger injection before any click handler, because apiService is null
 * until then.
 */
package jalvalix.angelshop.ui.activity.login;

import android.accounts.NetworkErrorException;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.Path;
import jalvalix.angelshop.data.entity.UploadPic;
import jalvalix.angelshop.data.entity.UserUpdateBean;
import jalvalix.angelshop.data.model.UploadPicModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.PhotoUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.util.pre.PreferencesUtils;
import jalvalix.angelshop.util.storage.StorageType;
import jalvalix.angelshop.util.storage.StorageUtil;
import jalvalix.angelshop.widget.CustomTitleView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.IOException;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：完善用户信息activity
 */
public class PerfectInformationActivity extends BaseActivity {

    @BindView(R.id.title_view)
    CustomTitleView customTitleView;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rg1)
    RadioGroup radioGroup;
    @BindView(R.id.rb1)
    RadioButton radioButton1;
    @BindView(R.id.rb2)
    RadioButton radioButton2;
    @BindView(R.id.btn)
    Button btn;


    @Inject
    Context mContext;
    @Inject
    ApiService apiService;
    @Inject
    RsaJsonUtil rsaJsonUtil;

    /**
     * Built lazily by showSelectAvatar and reused on each later call, so its listeners are wired
     * only once.
     */
    Dialog avatarDialog;
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_LIST_CODE = 0;
    /**
     * Starts as the empty string and is replaced only by the path the upload call returns;
     * userUpdate sends whatever value it holds at that moment.
     */
    String picturePath="";
    /**
     * Sex code sent to the server: 1 for rb1, 2 for rb2. It stays 1 when neither button is tapped.
     */
    int sex = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.perfect_information_activity;
    }

    @Override
    protected void initView() {
        customTitleView.setTitleText("完善信息");
        customTitleView.setBackClick(finishListener());

    }

    @Override
    public void initData() {
        // Fills mContext, apiService and rsaJsonUtil through the generated members injector; the
        // network calls below rely on apiService being set here.
        getActivityComponent().inject(this);
    }


    /**
     * One handler serves all four views, dispatched by view id.
     */
    @OnClick({R.id.iv_avatar, R.id.rb1, R.id.rb2, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择头像
            case R.id.iv_avatar:
                //调用第三方框架选择头像
                Set<MimeType> type = new HashSet<>();
                type.add(MimeType.JPEG);
                type.add(MimeType.PNG);
                // The request code 111 passed to forResult is the same value onActivityResult
                // checks, so both must change together.
                Matisse.from(this)
                        .choose(type)
                        .countable(false)   //有序选择图片,true,选择顺序有标记
                        .maxSelectable(1)  // 最大选择数量为1
                        .capture(true)//显示拍照入口
                        .captureStrategy(new CaptureStrategy(true, "jalvalix.angelshop.fileprovider"))
                        //参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                        .imageEngine(new GlideEngine())//图片加载方式 使用Glide加载
                        .forResult(111);
                break;
            //男
            case R.id.rb1:
                sex = 1;
                break;
            //女
            case R.id.rb2:
                sex = 2;
                break;
            //保存并确定
            case R.id.btn:
                userUpdate();
                break;

        }
    }

    /**
     * 选择图片的回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择的逻辑
        if (requestCode == 111&&resultCode==RESULT_OK){
            List<String> result = Matisse.obtainPathResult(data);       //用户选中的图片,返回ArrayList<String>集合
            //获取照片路径集合
            List<String> photosResult = new ArrayList<>();
            // Clearing a freshly created list has no effect; the loop just copies the picker's
            // paths into it one by one.
            photosResult.clear();
            for (int i = 0; i < result.size(); i++) {
                photosResult.add(result.get(i));
            }
            //上传用户头像接口
            if (photosResult.size() > 0) {
                // The picker allows only one image, so at most one file is sent; an empty result
                // skips the upload.
                upload(photosResult, 0);
            }
            // Runs at once with the current picturePath: the previous upload's path, or "" before
            // any upload. The onNext callback in upload redraws the avatar when the server
            // replies.
            ImageLoaderUtils.displayCircleImage(iv_avatar,picturePath);

        }
    }

    /**
     * Rebuilds a file path by finding the last folder name of external storage among the URI's
     * segments and appending every segment after it to the storage root.
     */
    private static String uri2path(Uri uri) {
        String data = Environment.getExternalStorageDirectory().getPath();
        // Example: with a storage root of "/storage/emulated/0", headS is "0". A URI with segments
        // [x, 0, DCIM, a.jpg] then gives "/storage/emulated/0/DCIM/a.jpg".
        String headS = data.substring(data.lastIndexOf(File.separator) + 1);
        List<String> paths = uri.getPathSegments();
        int index = 0;
        // If no segment matches headS, the loop ends without appending, and the method returns the
        // bare storage root.
        while (index < paths.size()) {
            if (paths.get(index).equals(headS)) {
                for (int i = index + 1; i < paths.size(); i++) {
                    data += File.separator + paths.get(i);
                }
                break;
            }
            index++;
        }
        return data;
    }

    /**
     * Resolves a URI to a local file path. Returns null for a null URI.
     */
    public String getRealFilePath(Uri uri) {
        if (null == uri)
            return null;
        String scheme = uri.getScheme();
        String data = null;
        // A URI with no scheme, or with the file scheme, already carries its path.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content URIs it reads the media DATA column of the first row. A null cursor, an
            // empty cursor or a missing column leaves data null.
            Cursor cursor = App.getInstance().getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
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
        // Any case that is still unresolved, including schemes other than file or content, falls
        // back to uri2path.
        if (data == null) {
            data = uri2path(uri);
        }
        return data;
    }


    /**
     * 上传头像
     *
     * @param temp
     * @param type
     */
    public void upload(List<String> temp, int type) {
        RsaJsonUtil mrsaJSONUtil;
        mrsaJSONUtil = RsaJsonUtil.getRsaUtil();
        mrsaJSONUtil.put("a", 1);
        mrsaJSONUtil.put("file", "");
        // The RSA-wrapped parameters for the "UploadFiles" action travel as a separate argument
        // beside the file parts.
        String requestBody = mrsaJSONUtil.getRsaParams("UploadFiles", "");
        showLoadingDialog("");
        //创建一个 MultipartBody.Builder
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Each file becomes a part under the form name "file[]", with names image_0.png,
        // image_1.png and so on, always typed image/jpeg.
        for (int i = 0; i < temp.size(); i++) {
            String file = temp.get(i);
            File file1 = new File(file);
            /*MediaType.parse 发送的数据类型后缀名  关联的这个  注意其他类型的后缀*/
            RequestBody rqbody = RequestBody.create(MediaType.parse("image/jpeg"), file1);
            builder.addFormDataPart("file[]", "image_" + i + ".png", rqbody);
        }
        MultipartBody multipartBody = builder.build();
        List<MultipartBody.Part> part = multipartBody.parts();  //包含所有添加的文件和信息
        // The request runs on the io scheduler and the callbacks on the main thread, so they can
        // touch views and the loading dialog.
        apiService.uploadPic(requestBody, part).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UploadPicModel>() {
                    @Override
                    public void onCompleted() {
                        // The loading dialog closes in onCompleted or onError, whichever ends the
                        // stream.
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                        closeLoadingDialog();
                    }

                    @Override
                    public void onNext(UploadPicModel baseModel) {
                        // The upload counts as a success only when the status string s equals "0".
                        // A null q does nothing, so neither avatar nor toast changes.
                        if (baseModel.getQ() != null) {
                            if ("0".equals(baseModel.getQ().getS())) {
                                List<Path> files = baseModel.getQ().getFiles();
                                UploadPic q = baseModel.getQ();
                                List<Path> files1 = q.getFiles();
                                // Only the first returned file is used, which matches the
                                // single-image picker.
                                Path path1 = files1.get(0);
                                String path = path1.getPath();
                                LogUtil.d(path);
                                picturePath = path1.getPath();
                                ImageLoaderUtils.displayCircleImage(iv_avatar,picturePath);
                            } else {
                                ToastUtil.showShort("上传头像失败");
                            }
                        }
                    }
                });
    }


    public void showLoadingDialog(String msg) {
        showProgress(msg);
    }

    public void closeLoadingDialog() {
        dismissProgress();
    }

    /**
     * 完善用户信息
     */
    private void userUpdate() {
        // Save is refused when the trimmed nickname is empty or when radioGroup.isClickable()
        // returns true.
        if (TextUtils.isEmpty(et.getText().toString().trim()) || radioGroup.isClickable()) {
            ToastUtil.showShort(getString(R.string.please_complete));
        } else {
            Map<String, Object> args = new HashMap<>();
            // picturePath starts as "", so imagePath is included even when no avatar was uploaded.
            if (picturePath != null) {
                args.put("imagePath", picturePath);
            }
            args.put("nickname", et.getText());
            args.put("sex", sex);
            RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
            rsaJsonUtil.put("a", "1");
            rsaJsonUtil.put("user", args);
            // The request carries the session id stored by PreUtils. As in upload, the network
            // work runs on io and the callbacks on the main thread.
            apiService.getUserUpdate(rsaJsonUtil.getRequestBody("UserUpdate", PreUtils.getSessionId(mActivity)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserUpdateBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Network and I/O failures show the generic network message. Any other
                            // error shows its own message text.
                            if (e instanceof NetworkErrorException || e instanceof IOException) {
                                ToastUtil.showShort(getString(R.string.net_error));
                            } else {
                                ToastUtil.showShort(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(UserUpdateBean user) {
                            if (null != user && null != user.getQ()) {
                                // Nothing happens when q is missing or isSucceed is false. On
                                // success the stored login flag and the "user_update" preference
                                // are set before MainActivity opens with chooseFlag 3.
                                if (user.getQ().isSucceed()) {
                                    PreUtils.setLogin(mActivity, true);
                                    PreferencesUtils.putBoolean(App.getInstance(), "user_update", true);
                                    ToastUtil.showShort("保存成功");
                                    Intent intent = new Intent(PerfectInformationActivity.this, MainActivity.class);
                                    //用bundle携带数据
                                    Bundle bundle = new Bundle();
                                    //携带int数据
                                    bundle.putInt("chooseFlag", 3);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Shows a full-width, bottom-aligned sheet offering camera, gallery or cancel; tapping outside
     * or pressing back cancels it.
     */
    public void showSelectAvatar() {
        if (avatarDialog == null) {
            avatarDialog = new Dialog(this, R.style.Dialog_FullScreen);
            View view = LayoutInflater.from(this).inflate(R.layout.popup_select_photo, null);
            avatarDialog.setContentView(view);
            avatarDialog.getWindow().setGravity(Gravity.BOTTOM);  //dialog显示在底部
            avatarDialog.setCanceledOnTouchOutside(true); //外部点击取消
            avatarDialog.setCancelable(true);

            WindowManager.LayoutParams lp = avatarDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
            avatarDialog.getWindow().setAttributes(lp);

            view.findViewById(R.id.tv_camera).setOnClickListener(itemSelect);
            view.findViewById(R.id.tv_gallery).setOnClickListener(itemSelect);
            view.findViewById(R.id.tv_avatar_cancel).setOnClickListener(itemSelect);
        }
        avatarDialog.show();
    }

    String path;
    String outPath;
    View.OnClickListener itemSelect = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //拍照
                case R.id.tv_camera:
                    avatarDialog.dismiss();
                    // Each capture gets a file named with the current time in milliseconds plus
                    // ".jpg" in temp storage, so repeated captures do not overwrite one another.
                    outPath = StorageUtil.getWritePath(String.valueOf(System.currentTimeMillis()) + ".jpg", StorageType.TYPE_TEMP);
                    PhotoUtil.pickFromCamera(PerfectInformationActivity.this, outPath);
                    break;
                //从相册中选择照片
                case R.id.tv_gallery:
                    avatarDialog.dismiss();
                    PhotoUtil.pickedFromGallery(PerfectInformationActivity.this);
                    break;
                //取消，关闭dialog
                case R.id.tv_avatar_cancel:
                    avatarDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };




}
