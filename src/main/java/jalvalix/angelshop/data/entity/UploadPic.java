/*
 * Lists the uploaded files as Path objects; the list is null when absent.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 上传图片（UploadFiles）的返回：files 为已上传文件
 */
public class UploadPic extends BaseQuery {
    private List<Path> files;

    public List<Path> getFiles() {
        return files;
    }
}
