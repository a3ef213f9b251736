/*
 * Holds the q part of the ad list reply: the status and message inherited from BaseQuery, plus a
 * list of ads, each with a title, a link and an image address.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 广告列表（AdList 的 q）
 */
public class Ad extends BaseQuery {
    /**
     * Null until set, so check it before iterating.
     */
    private List<AdsBean> ads;

    public List<AdsBean> getAds() {
        return ads;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    /**
     * One ad entry; all three fields are plain strings with no format check.
     */
    public static class AdsBean {
        private String title;
        private String link;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
