/*
 * Setter-only pair of text and images. Unlike in Usage, the images here are Path objects.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 发布动态时附带的使用方法
 */
public class UsageMethod {
    private String content;
    private List<Path> images;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<Path> images) {
        this.images = images;
    }
}
