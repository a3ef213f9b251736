/*
 * Starts camera, gallery and crop activities for a result, and turns the returned Uri into a file
 * path. The three request codes let onActivityResult tell the flows apart. pathFromResult first
 * tries a path resolved from the returned Uri through getPath_above19 or getFilePath_below19,
 * which end in getDataColumn querying the _data column. If that fails, it falls back to the path
 * the camera was told to write.
 */
package jalvalix.angelshop.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照、相册选图、裁剪，以及由 Uri 取文件路径
 */
public class PhotoUtil {

    public static final int REQUEST_CAMERA = 0x101;
    public static final int REQUEST_GALLERY = 0x102;
    public static final int REQUEST_CROP = 0x103;

    /**
     * 调用相机拍照，照片保存到 outPath
     */
    public static void pickFromCamera(Activity activity, String outPath) {
        File file = new File(outPath);
        if (file.getParentFile() != null) {
            // The camera app writes straight to outPath, so its folder must exist first.
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 从相册选择图片
     */
    public static void pickedFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * 拍照返回的图片路径：返回数据带 Uri 时取其路径，否则为拍照时指定的 outPath
     */
    public static String pathFromResult(Intent data, String outPath, Context context) {
        // A null result, a result without a Uri, or a Uri that resolves to no path all fall back
        // to outPath.
        if (data != null && data.getData() != null) {
            String path = Build.VERSION.SDK_INT >= 19 ? getPath_above19(context, data.getData())
                    : getFilePath_below19(context, data.getData());
            if (path != null) {
                return path;
            }
        }
        return outPath;
    }

    /**
     * 系统裁剪，裁剪结果以 Bitmap 放在返回数据的 "data" 中
     */
    public static void startPhotoZoom(Uri uri, Activity activity, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 force a square crop; with return-data set, the result comes
        // back as a Bitmap extra, not as a file.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Android 4.4 以下：由 content/file Uri 取路径
     */
    public static String getFilePath_below19(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme, such as content, is resolved by querying the provider's _data column.
        return getDataColumn(context, uri, null, null);
    }

    /**
     * Android 4.4 及以上：兼容 DocumentsProvider 的 Uri
     */
    public static String getPath_above19(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids take the form type:id, for example "image:42" or "primary:DCIM/a.jpg".
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        // "primary:DCIM/a.jpg" becomes the external storage directory plus
                        // "/DCIM/a.jpg"; other volumes give null.
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    return null;
                case "com.android.providers.downloads.documents":
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        return getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    Uri mediaUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // Looks up the row whose _id is the part after the colon, in the matching
                    // media table; any type other than video or audio uses the images table.
                    return getDataColumn(context, mediaUri, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        // A Uri that is not a document Uri is handled the same way as on versions before 4.4.
        return getFilePath_below19(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.ImageColumns.DATA};
        // try-with-resources closes the cursor. A null cursor, no rows or no _data column all
        // return null, and any exception is logged and also returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtil.e("获取图片路径失败：" + e.getMessage());
        }
        return null;
    }
}
