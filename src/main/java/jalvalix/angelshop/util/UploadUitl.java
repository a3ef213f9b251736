/*
 * Uploads local images in one multipart request to the UploadFiles API and reports the returned
 * file records through a callback. The JSON envelope comes from RsaJsonUtil and each image becomes
 * one part. The request runs on the IO scheduler, and results arrive on the Android main thread.
 */
package jalvalix.angelshop.util;

import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.FileQuery;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.image.ImageCompressUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadUitl {

    public static void upLoadImage(final ApiService apiService, final List<String> imagePath, final ImageLoadCallBack imageLoadCallBack) {
        RsaJsonUtil rsaJsonUtil = RsaJsonUtil.getRsaUtil();
        // The empty session argument below makes RsaJsonUtil fall back to the stored session ID.
        rsaJsonUtil.put("a", 1);
        rsaJsonUtil.put("file", "");
        String requestBody = rsaJsonUtil.getRsaParams("UploadFiles", "");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (int i = 0; i < imagePath.size(); i++) {// 对文件进行循环添加到multipartBody中
            // Compression runs synchronously on the calling thread, before the file at that path
            // is read into a part.
            ImageCompressUtil.compressImage(App.getInstance(),imagePath.get(i));
            File file = new File(imagePath.get(i));
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // Every part uses the field "file[]" and is named image_0.png, image_1.png and so on
            // by list position.
            builder.addFormDataPart("file[]", "image_" + i + ".png", requestFile);
        }
        List<MultipartBody.Part> parts = builder.build().parts();

        apiService.upload(requestBody, parts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<FileQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                        imageLoadCallBack.onLoadFinish(null);

                        String msg = "图片上传失败";
                        ToastUtil.showShort(msg);
                    }

                    @Override
                    public void onNext(BaseModel<FileQuery> fileQueryBaseModel) {
                        // The callback fires only for a successful reply with a non-empty file
                        // list. Any other reply finishes without calling it.
                        if (fileQueryBaseModel != null && fileQueryBaseModel.getQ() != null
                                && fileQueryBaseModel.getQ().isSucceed() && fileQueryBaseModel.getQ().getFiles() != null
                                && fileQueryBaseModel.getQ().getFiles().size() > 0) {
                            imageLoadCallBack.onLoadFinish(fileQueryBaseModel.getQ().getFiles());
                        }
                    }
                });

    }

    public interface ImageLoadCallBack {
        void onLoadFinish(List<jalvalix.angelshop.data.entity.File> files);
    }
}
