/*
 * Holds an image id and path, set once in the constructor, with no accessors.
 */
package jalvalix.angelshop.data.entity;

/**
 * 评论提交时附带的已上传图片
 */
public class UploadPhoto {
    private int id;
    private String path;

    public UploadPhoto(int id, String path) {
        this.id = id;
        this.path = path;
    }
}
