/*
 * Wraps one uploaded file's server path; the no-argument constructor leaves path null until
 * setPath is called.
 */
package jalvalix.angelshop.data.entity;

/**
 * 上传后的文件（服务器上的路径）
 */
public class File {
    private String path;

    public File() {
    }

    public File(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
