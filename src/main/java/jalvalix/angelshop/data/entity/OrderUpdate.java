/*
 * Write-only argument for old-shop order updates: set the id plus whichever action field applies,
 * and leave the others null. The nested Rely, Review, Rate and Shipping classes are setter-only
 * value holders. Review has its own Image type, separate from OrderOperation.Image.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * OrderUpdate 的 order 参数（旧商城订单：取消、退款、关闭、发货、评价、回复）
 */
public class OrderUpdate {
    /**
     * Order id; it stays 0 if never set.
     */
    private int id;
    /**
     * These three ids are strings, while OrderOperation.cancelId is an int.
     */
    private String cancelId;
    private String refundId;
    private String closeId;
    /**
     * Reply content, held in the type named Rely.
     */
    private Rely reply;
    private Review review;
    /**
     * Holds four float ratings. Any rating never set stays 0.0f, not null.
     */
    private Rate rate;
    private Shipping shipping;

    public void setId(int id) {
        this.id = id;
    }

    public void setCancelId(String cancelId) {
        this.cancelId = cancelId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setCloseId(String closeId) {
        this.closeId = closeId;
    }

    public void setReply(Rely reply) {
        this.reply = reply;
    }

    public void setReview(Review review) {
        this.review = review;
    }

    public void setRate(Rate rate) {
        this.rate = rate;
    }

    public void setShipping(Shipping shipping) {
        this.shipping = shipping;
    }

    public static class Rely {
        private String content;

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class Review {
        private String content;
        private List<Image> images;

        public void setContent(String content) {
            this.content = content;
        }

        public void setImages(List<Image> images) {
            this.images = images;
        }

        /**
         * Holds only a path and no id, unlike OrderOperation.Image.
         */
        public static class Image {
            private String path;

            public void setPath(String path) {
                this.path = path;
            }
        }
    }

    public static class Rate {
        private float starRating;
        private float qualityStarRating;
        private float logisticsStarRating;
        private float attitudeStarRating;

        public void setStarRating(float starRating) {
            this.starRating = starRating;
        }

        public void setQualityStarRating(float qualityStarRating) {
            this.qualityStarRating = qualityStarRating;
        }

        public void setLogisticsStarRating(float logisticsStarRating) {
            this.logisticsStarRating = logisticsStarRating;
        }

        public void setAttitudeStarRating(float attitudeStarRating) {
            this.attitudeStarRating = attitudeStarRating;
        }
    }

    /**
     * Inside OrderUpdate, the name Shipping means this setter-only nested class. It shadows the
     * package-level Shipping class, which has getters.
     */
    public static class Shipping {
        private String company;
        private String shippingNo;
        private String link;

        public void setCompany(String company) {
            this.company = company;
        }

        public void setShippingNo(String shippingNo) {
            this.shippingNo = shippingNo;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
