/*
 * Holds the q part of the upload reply: the status from BaseQuery and the uploaded files' paths.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 文件上传结果（UploadFiles 的 q）
 */
public class FileQuery extends BaseQuery {
    private List<File> files;

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }
}
