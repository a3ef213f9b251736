/*
 * News-list response whose payload type is QBean, which adds a list of InformationsBean items to
 * the BaseQuery fields. Each item carries an int id, a title, an image path and an add time.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.data.model.base.BaseModel;

import java.util.List;

/**
 * 资讯列表
 */
public class InformationList extends BaseModel<InformationList.QBean> {

    public static class QBean extends BaseQuery {
        /**
         * Stays null unless set, so a missing list is not turned into an empty one here.
         */
        private List<InformationsBean> informations;

        public List<InformationsBean> getInformations() {
            return informations;
        }

        public void setInformations(List<InformationsBean> informations) {
            this.informations = informations;
        }

        public static class InformationsBean {
            private int id;
            private String title;
            private String imagePath;
            /**
             * Kept as the raw string; no date parsing happens in this class.
             */
            private String addTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }
        }
    }
}
