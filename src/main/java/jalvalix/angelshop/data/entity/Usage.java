/*
 * Setter-only payload for a usage note: the moment it belongs to, its text, the user being replied
 * to and the attached images.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 使用心得（UsageMethodSubmit 的参数）
 */
public class Usage {
    private String momentId;
    private String content;
    private String replyUserId;
    /**
     * File here is this package's type, not java.io.File.
     */
    private List<File> images;

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setImages(List<File> images) {
        this.images = images;
    }
}
