/*
 * Message-list response whose QBean adds a messages list to the BaseQuery fields. Each
 * MessagesBean has an id, a read flag, a title, content and an add time. MessagesItemViewBinder
 * uses isRead to show the dot and to decide whether a tap posts the bean.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.data.model.base.BaseModel;

import java.util.List;

/**
 * 我的消息列表
 */
public class MessageListBean extends BaseModel<MessageListBean.QBean> {

    public static class QBean extends BaseQuery {
        private List<MessagesBean> messages;

        public List<MessagesBean> getMessages() {
            return messages;
        }

        public void setMessages(List<MessagesBean> messages) {
            this.messages = messages;
        }

        public static class MessagesBean {
            private int id;
            //2 未读
            private int isRead;
            private String title;
            private String content;
            private String addTime;

            /**
             * title, content and addTime have no setters here, so code can read them but cannot
             * change them after creation.
             */
            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAddTime() {
                return addTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                // Setting a value other than 2 hides the unread dot on the next bind and stops
                // taps from posting the bean.
                this.isRead = isRead;
            }
        }
    }
}
