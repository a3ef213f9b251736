/*
 * Shows and edits the logged-in user's profile. On start it fetches the user's details from the
 * server through the injected ApiService, caches them in preferences, and fills in the nickname,
 * the gender and a circular avatar. Tapping the avatar opens a Matisse picker whose result,
 * returned under request code 111, is uploaded as a multipart request and replaces imagePath.
 * Nickname and gender are edited in separate activities whose results come back through
 * onActivityResult. Saving sends nickname, sex and imagePath in a UserUpdate request; on success
 * it posts a LoginEvent, updates the cached user and closes. The fields nickname, sex and
 * imagePath carry state between these steps, and initData must inject apiService before any
 * request is made.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.Path;
import jalvalix.angelshop.data.entity.UploadPic;
import jalvalix.angelshop.data.entity.User;
import jalvalix.angelshop.data.entity.UserDetailsBean;
import jalvalix.angelshop.data.entity.UserUpdateBean;
import jalvalix.angelshop.data.event.LoginEvent;
import jalvalix.angelshop.data.model.UploadPicModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.ModifyNickname;
import jalvalix.angelshop.ui.activity.ModifySexActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.LogUtil;
import jalvalix.angelshop.util.PhotoUtil;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.UploadUitl;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.util.pre.PreferencesUtils;
import jalvalix.angelshop.util.storage.StorageType;
import jalvalix.angelshop.util.storage.StorageUtil;
import jalvalix.angelshop.widget.CustomTitleView;

import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserProfileActivity extends BaseActivity {
    /**
     * Server-relative avatar path. It starts empty, is filled by the details fetch or by an avatar
     * upload, and is sent on save only when non-empty.
     */
    String imagePath = "";
    /**
     * Side length in pixels, passed as both width and height when a crop is started.
     */
    int cropWidth = 300;// 裁切后的width

    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_sex)
    TextView tvGender;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    /**
     * Created on the first call to showSelectAvatar and reused afterwards, so its listeners are
     * attached only once.
     */
    Dialog avatarDialog;//选择照片类型
    /**
     * Created on the first call to showSelectGendar and reused afterwards.
     */
    Dialog genderDialog;//显示选择框 男 女

    /**
     * Temp file path for a camera capture. It is assigned just before the camera is launched, so
     * the capture result can be resolved against it.
     */
    String outPath;

    @Inject
    ApiService apiService;
    private String nickname = "";
    /**
     * Gender code as the server returns it: on load 1 is shown as 男, 2 as 女 and anything else as
     * 未知; a value of 0 is left out of the update request.
     */
    int sex = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void initView() {
        titleView.setBackClick(view -> finish());
        titleView.setTitleText(getString(R.string.personal_profile));
    }

    @Override
    public void initData() {
        // Injection must come first, because setLoginData uses apiService right away and would hit
        // a null field if the order were swapped.
        getActivityComponent().inject(this);
        setLoginData();

    }

    //获取由网络获取的数据并显示
    private void setLoginData() {
        // The fetch runs only for a logged-in session; otherwise the views keep their layout
        // defaults and the fields keep their initial values.
        Boolean isLoggedIn = PreUtils.isLogin(App.getInstance());//判断是否登陆

        if (isLoggedIn) {//用户登陆成功
            //获取用户信息
            RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
            // The request carries the stored session id, runs on the IO scheduler and is delivered
            // on the main thread so the callback can touch views.
            apiService.getUserDetails(rsaUtil.getRequestBody("UserDetails", PreUtils.getSessionId(App.getInstance())))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserDetailsBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ResponseExceptionUtil.showError(e);
                        }

                        @Override
                        public void onNext(UserDetailsBean userDetailsBean) {
                            // Only a response with a non-null Q whose S equals "0" counts as
                            // success; any other response is ignored without a message.
                            if (userDetailsBean != null) {
                                if (userDetailsBean.getQ() != null) {
                                    if ("0".equals(userDetailsBean.getQ().getS())) {//请求用户数据成功
                                        //更新用户数据到本地
                                        PreUtils.setUserInfo(UserProfileActivity.this, userDetailsBean.getQ().getUser());
                                        //显示用户基本信息
                                        ViewUtils.setTextView(tvNickname, userDetailsBean.getQ().getUser().getNickname());
                                        // Copying the server values into the fields makes later
                                        // edits and the save request start from what the server
                                        // holds.
                                        nickname = userDetailsBean.getQ().getUser().getNickname();
                                        sex = userDetailsBean.getQ().getUser().getSex();
                                        imagePath = userDetailsBean.getQ().getUser().getImagePath();//头像图文件路径
                                        if (userDetailsBean.getQ().getUser().getSex() == 2) {
                                            ViewUtils.setTextView(tvGender, "女");
                                        } else if (userDetailsBean.getQ().getUser().getSex() == 1) {
                                            ViewUtils.setTextView(tvGender, "男");
                                        } else {
                                            ViewUtils.setTextView(tvGender, "未知");
                                        }
                                        //显示头像
                                        String imageUrl = getString(R.string.base_url) + "uploadfiles/thumb/200X200X1/"
                                                + userDetailsBean.getQ().getUser().getImagePath();
                                        //通过工具类显示头像
                                        ImageLoaderUtils.displayCircleImage(ivAvatar, imageUrl);
                                    }
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Builds a bottom-anchored dialog on first use and routes both of its choices to itemSelect,
     * which dismisses it before acting.
     */
    public void showSelectAvatar() {
        if (avatarDialog == null) {
            avatarDialog = new Dialog(this, R.style.Dialog_FullScreen);
            View view = LayoutInflater.from(this).inflate(R.layout.popup_select_photo, null);
            avatarDialog.setContentView(view);
            avatarDialog.getWindow().setGravity(Gravity.BOTTOM);
            avatarDialog.setCanceledOnTouchOutside(true);
            avatarDialog.setCancelable(true);

            // The width is set to MATCH_PARENT so the sheet spans the whole screen, and the height
            // wraps its content.
            WindowManager.LayoutParams lp = avatarDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            avatarDialog.getWindow().setAttributes(lp);

            view.findViewById(R.id.tv_camera).setOnClickListener(itemSelect);
            view.findViewById(R.id.tv_gallery).setOnClickListener(itemSelect);
        }
        avatarDialog.show();
    }

    /**
     * 选择性别
     */
    public void showSelectGendar() {
        // Built the same way as the avatar dialog; its male, female and cancel items all go to
        // itemSelect.
        if (genderDialog == null) {
            genderDialog = new Dialog(this, R.style.Dialog_FullScreen);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_gendar, null);
            genderDialog.setContentView(view);
            genderDialog.getWindow().setGravity(Gravity.BOTTOM);
            genderDialog.setCanceledOnTouchOutside(true);
            genderDialog.setCancelable(true);

            WindowManager.LayoutParams lp = genderDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            genderDialog.getWindow().setAttributes(lp);

            view.findViewById(R.id.tv_male).setOnClickListener(itemSelect);
            view.findViewById(R.id.tv_famale).setOnClickListener(itemSelect);
            view.findViewById(R.id.tv_gender_cancel).setOnClickListener(itemSelect);
        }
        genderDialog.show();
    }

    /**
     * One click handler shared by both dialogs. It switches on the view id, so every id listed
     * here must belong to one of the two inflated layouts.
     */
    View.OnClickListener itemSelect = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.tv_male://选中男性
                    // The chosen gender changes only the label here; the sex field and the save
                    // request are not touched.
                    tvGender.setText(R.string.male);
                    genderDialog.dismiss();
                    break;
                case R.id.tv_famale://选中为女性
                    tvGender.setText(R.string.famale);
                    genderDialog.dismiss();
                    break;
                case R.id.tv_gender_cancel://取消对话框
                    genderDialog.dismiss();
                    break;
                case R.id.tv_avatar_cancel://取消对话框
                    avatarDialog.dismiss();
                    break;
                case R.id.tv_camera://摄像头选择图片
                    avatarDialog.dismiss();
                    //选择对话框
                    StorageUtil.init(getApplicationContext(), null);
                    // Naming the file after the current milliseconds gives each capture its own
                    // temp file, for example 1700000000000.jpg.
                    outPath = StorageUtil.getWritePath(
                            System.currentTimeMillis() + ".jpg",
                            StorageType.TYPE_TEMP);
                    PhotoUtil.pickFromCamera(UserProfileActivity.this,
                            outPath);
                    break;
                case R.id.tv_gallery:
                    avatarDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 相机拍照返回
     */
    private void onPickedCamera(Intent getData) {
        try {
            String temp_outPath = null;
            temp_outPath = PhotoUtil.pathFromResult(getData,
                    outPath, this);
            PhotoUtil.startPhotoZoom(
                    Uri.fromFile(new File(temp_outPath)), this,
                    cropWidth, cropWidth);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,
                    R.string.picker_image_error,
                    Toast.LENGTH_LONG).show();
            this.finish();
        }
    }

    /**
     * 裁剪返回
     */
    private void onCropped(Intent getData) {
        Bundle extras = getData.getExtras();
        Bitmap bmp = extras != null ? (Bitmap) extras
                .getParcelable("data") : null;
        if (bmp != null) {
            try {
                File f = new File(
                        StorageUtil.getWritePath(this, "avatar" + System.currentTimeMillis() + ".png",
                                StorageType.TYPE_IMAGE));
                FileOutputStream out = new FileOutputStream(f);
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.flush();
                out.close();
                Picasso.with(App.getInstance()).load(f).config(Bitmap.Config.RGB_565).transform(new ImageLoaderUtils.RoundedCornersTransformation(300, 0)).into(ivAvatar);
                // 上传头像接口
                showProgress();
                List<String> photos = new ArrayList<>();
                photos.add(f.getPath());

                UploadUitl.upLoadImage(apiService, photos, new UploadUitl.ImageLoadCallBack() {
                    @Override
                    public void onLoadFinish(List<jalvalix.angelshop.data.entity.File> imagePaths) {
                        if (imagePaths != null) {
                            RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
                            rsaUtil.put("a", 1);
                            User user = new User();
                            user.setImagePath(imagePaths.get(0).getPath());
                            rsaUtil.put("user", user);

                        } else {
                            dismissProgress();
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从相册返回设置图片
     */
    private void afterFromLocal(Intent data) {

        if (data != null) {//图片正常
            Uri uri = data.getData();//uri  存储图片信息
            String path = null;
            if (Integer.valueOf(Build.VERSION.SDK) >= 19) {//Android 4.4
                path = PhotoUtil.getPath_above19(this, uri);
            } else {
                path = PhotoUtil.getFilePath_below19(this, uri);
            }
            if (path != null) {
                PhotoUtil.startPhotoZoom(Uri.fromFile(new File(path)),
                        this, cropWidth, cropWidth);
            }
        }
        else {
            ToastUtil.showShort(R.string.error_occurred);
        }
    }

    //显示加载动画
    public void showLoadingDialog(String hint) {
        showProgress(hint);
    }

    //关闭加载动画
    public void closeLoadingDialog() {
        dismissProgress();
    }


    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch handles the picker result. The selected paths are copied and uploaded if
        // there are any, and the early return keeps the nickname and gender checks below from
        // running on this result.
        if (requestCode==111&&resultCode==Activity.RESULT_OK){//设置图片
            List<String> result = Matisse.obtainPathResult(data);
            List<String> photosResult = new ArrayList<>();
            photosResult.clear();
            for (int i = 0; i < result.size(); i++) {//更新选择的图片列表
                photosResult.add(result.get(i));
            }
            //photosResult  选择的图片列表
            if (photosResult.size() > 0) {//是否更新图片列表
                upload(photosResult, 0);
            }
            return ;
        }


        // Result code 1000 comes back from the nickname screen. Only the label changes; the save
        // reads the nickname from this label, not from the nickname field.
        if (resultCode==1000&&data!=null){//显示用户名称
            tvNickname.setText(data.getStringExtra("nickname"));
        }
        // Result code 1001 comes back from the gender screen and updates the sex field that the
        // save sends. Here any value other than 1 is shown as 女.
        if (resultCode==1001&&data!=null){//显示性别
            sex=data.getIntExtra("sex",0);
            tvGender.setText(sex==1?"男":"女");
        }
    }


    /**
     * Turns a URI into a file path. A missing or file scheme gives the URI path directly; a
     * content scheme queries the media DATA column; if that finds nothing, uri2path rebuilds a
     * path. Returns null only for a null URI.
     */
    public String getRealFilePath(final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = App.getInstance().getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            // The cursor is closed whether or not a row or column was found, and the path stays
            // null in those cases so the fallback below runs.
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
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
     * Rebuilds a path by finding the last name of the external storage directory among the URI
     * segments and appending every segment after it. For example, with a storage path of
     * /storage/emulated/0 the name is "0", and segments [external, 0, DCIM, a.jpg] give
     * /storage/emulated/0/DCIM/a.jpg. If no segment matches, the storage root is returned
     * unchanged.
     */
    private static String uri2path(Uri uri) {
        String path = Environment.getExternalStorageDirectory().getPath();

        String cover = path
                .substring(path.lastIndexOf(File.separator) + 1);
        List<String> paths = uri.getPathSegments();
        for (int uDex = 0, pathSize = paths.size(); uDex < pathSize; uDex++) {
            if (paths.get(uDex).equals(cover)) {
                // The inner loop advances the same index past the match, and the break stops the
                // outer loop once the tail has been appended.
                for (uDex++; uDex < paths.size(); uDex++) {
                    path += File.separator + paths.get(uDex);
                }
                break;
            }
        }
        return path;
    }

    /**
     * Uploads the given files in one multipart request. On success the first returned path becomes
     * imagePath, and the avatar is redrawn with the same thumbnail URL pattern that setLoginData
     * uses.
     */
    public void upload(List<String> stringList, int type) {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", 1);
        rsaUtil.put("file", "");

        // The encrypted UploadFiles parameters are built from the values just put and travel
        // beside the file parts.
        String requestBody = rsaUtil.getRsaParams("UploadFiles", "");
        showLoadingDialog("");
        MultipartBody.Builder builder = new MultipartBody.Builder();

        for (int i = 0; i < stringList.size(); i++) {
            String s = stringList.get(i);
            File file = new File(s);
            RequestBody fileBody =
                    RequestBody
                            .create(
                                    MediaType.parse("image/jpeg"),
                                    file);
            // Every file goes under the same form field "file[]" and is named by its index, so the
            // second file is sent as image_1.png.
            builder.addFormDataPart(
                    "file[]",
                    "image_" + i + ".png",
                    fileBody);

        }

        MultipartBody build = builder.build();

        // Only the parts of the built body are passed to the service, which receives them as a
        // list.
        List<MultipartBody.Part> parts = build.parts();
        apiService
                .uploadPic(requestBody, parts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UploadPicModel>() {
                    @Override
                    public void onCompleted() {
                        // The loading dialog opened above is closed on completion or on error, so
                        // it does not stay on screen after a failed upload.
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                        closeLoadingDialog();
                    }

                    @Override
                    public void onNext(final UploadPicModel uploadPicModel) {
                        // A response without Q ends with nothing shown except the dialog being
                        // closed; a non-"0" status shows an upload-failed toast.
                        if (uploadPicModel.getQ() != null) {
                            if ("0".equals(uploadPicModel.getQ().getS())) {
                                List<Path> files = ((UploadPic) uploadPicModel.getQ()).getFiles();
                                LogUtil.d(files.get(0).getPath());
                                // Only the first returned file is used; the save request then
                                // sends this new path.
                                imagePath = ((UploadPic) uploadPicModel.getQ()).getFiles().get(0).getPath();//获取照片地址
                                String tempImagePath=getString(R.string.base_url) + "uploadfiles/thumb/200X200X1/" + imagePath;
                                ImageLoaderUtils.displayCircleImage(ivAvatar, tempImagePath);
                            } else {
                                ToastUtil.showShort("上传头像失败");
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_avatar, R.id.rl_gender, R.id.rl_nickname, R.id.btn_save})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_avatar:
                    Set<MimeType> mimeTypes = new HashSet<>();
                    mimeTypes.add(MimeType.JPEG);
                    mimeTypes.add(MimeType.PNG);
                    // The picker allows one JPEG or PNG image, offers camera capture through the
                    // app's file provider authority, and delivers the result to onActivityResult
                    // under request code 111.
                    Matisse.from(UserProfileActivity.this)
                            .choose(mimeTypes)
                            .countable(false)
                            .maxSelectable(1)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "jalvalix.angelshop.fileprovider"))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .imageEngine(new GlideEngine())
                            .forResult(111);
                    break;
                case R.id.rl_gender://设置性别
                    HashMap<String,Object>sexMap=ActivitySkipUtil.getParams();
                    // The current sex is passed so the gender screen can start from it; its answer
                    // returns with result code 1001.
                    sexMap.put("sex",sex);
                    ActivitySkipUtil.skipAnotherActivity(this, ModifySexActivity.class,sexMap);
                    break;
                case R.id.rl_nickname://设置用户名称
                    HashMap<String, Object> map = ActivitySkipUtil.getParams();
                    // The current label text is passed; the edited nickname returns with result
                    // code 1000.
                    map.put("nickname", tvNickname.getText().toString());
                    ActivitySkipUtil.skipAnotherActivity(this, ModifyNickname.class, map);
                    break;
                case R.id.btn_save://保存用户数据
                    userUpdate();
                    break;
                default:
                    break;
            }
        }

    /**
     * 保存用户数据 上传到服务器
     */
    private void userUpdate() {
        // The loading dialog is shown before validation, so the empty-nickname branch has to close
        // it again.
        showLoadingDialog("");
        Map<String, Object> params = new HashMap<>();
        // A blank or whitespace-only nickname stops the save with a toast, and nothing is sent.
        if (TextUtils.isEmpty(tvNickname.getText().toString().trim())) {
            ToastUtil.showShort(getString(R.string.please_complete));
            closeLoadingDialog();
        } else {
            // An unset sex of 0 is left out of the request.
            if (sex!=0){
                params.put("sex", sex);//性别
            }
            // The nickname is taken from the label as it stands, without trimming.
            params.put("nickname", tvNickname.getText());//用户昵称
            if (!TextUtils.isEmpty(imagePath)) {
                params.put("imagePath", imagePath);//更新新的头像
            }
            RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
            rsaJsonUtil.put("a", "1");
            rsaJsonUtil.put("user", params);

            // The request is built with the stored session id, runs on the IO scheduler and is
            // observed on the main thread.
            apiService.getUserUpdate(rsaJsonUtil.getRequestBody("UserUpdate", PreUtils.getSessionId(mActivity)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserUpdateBean>() {
                        @Override
                        public void onCompleted() {
                            dismissProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgress();
                            // Network and IO failures show a generic network message; any other
                            // error shows its own message.
                            if (e instanceof NetworkErrorException || e instanceof IOException) {
                                //网络链接异常
                                ToastUtil.showShort(getString(R.string.net_error));
                            } else {
                                ToastUtil.showShort(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(UserUpdateBean baseModel) {
                            // A null response, a missing Q or a status other than "0" counts as
                            // failure, and the activity stays open so the user can retry.
                            if (baseModel == null || baseModel.getQ() == null
                                    || !"0".equals(baseModel.getQ().getS())) {
                                ToastUtil.showShort(R.string.error_occurred);
                                return;
                            }
                            // On success the LoginEvent(false) is posted and the "user_update"
                            // flag is set before the cached user is rewritten and the activity
                            // closes.
                            EventBus.getDefault().post(new LoginEvent(false));
                            PreferencesUtils.putBoolean(App.getInstance(), "user_update", true);
                            //更新数据数据到本地
                            UserDetailsBean.QBean.UserBean userBean = PreUtils.getUserInfo(UserProfileActivity.this);
                            userBean.setImagePath(imagePath);
                            userBean.setNickname(tvNickname.getText().toString());
                            userBean.setSex(sex);
                            PreUtils.setUserInfo(UserProfileActivity.this, userBean);
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
