/*
 * Setter-only report payload of content text and a list of File items. File here is this package's
 * type, since java.io.File is not imported.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 举报、意见反馈的内容和图片
 */
public class Report {
    private String content;
    private List<File> images;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<File> images) {
        this.images = images;
    }
}
