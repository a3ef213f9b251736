/*
 * The outer class only namespaces Message, which pairs the message text with the order id it
 * belongs to, both as strings.
 */
package jalvalix.angelshop.data.entity;

/**
 * 订单留言（MessageSubmit 提交）
 */
public class MessageSubmitUpdate {

    public static class Message {
        private String content;
        private String orderId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
