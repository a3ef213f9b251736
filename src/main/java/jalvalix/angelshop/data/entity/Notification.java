/*
 * Notification payload: the title and content to show and a Push param, all nullable and settable.
 */
package jalvalix.angelshop.data.entity;

/**
 * 通知
 */
public class Notification {
    private String title;
    private String content;
    //点击后跳转的参数
    private Push param;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored Push object itself, so changes made through it affect this notification.
     */
    public Push getParam() {
        return param;
    }

    public void setParam(Push param) {
        this.param = param;
    }
}
