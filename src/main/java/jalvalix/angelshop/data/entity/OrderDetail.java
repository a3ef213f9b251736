/*
 * Read-only order detail. Every field has a getter and none has a setter, so instances come fully
 * populated from outside this class. Nested types group the buyer and seller (both BuyerBean), the
 * delivery address, order messages, reviews with images, and star ratings. Goods reuse Goods and
 * shipping uses Shipping.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 订单详情（旧商城）：买家、卖家、商品、留言、评价、物流
 */
public class OrderDetail {
    private String id;
    private String orderNo;
    /**
     * 1 到 8，见 OrderDetailsActivity.getOrderState
     */
    private String status;
    /**
     * 1 我发布的，2 全球购
     */
    private String type;
    private String transferWay;
    /**
     * Money, count and time fields are all strings, so no parsing or formatting happens here.
     */
    private String total;
    private String fee;
    private String shippingCost;
    private String statGoods;
    private String addTime;
    private String payTime;
    private String shippingTime;
    private String receiveTime;
    private String failureTime;
    private BuyerBean buyer;
    /**
     * The seller reuses BuyerBean, so buyer and seller expose the same id, nickname and imagePath.
     */
    private BuyerBean saler;
    private AddressBean address;
    private List<Goods> goodses;
    /**
     * These lists may be null rather than empty; nothing here substitutes an empty list.
     */
    private List<MessagesBean> messages;
    private List<Review> reviews;
    private RateBean rate;
    private Shipping shipping;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getTransferWay() {
        return transferWay;
    }

    public String getTotal() {
        return total;
    }

    public String getFee() {
        return fee;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public String getStatGoods() {
        return statGoods;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public BuyerBean getBuyer() {
        return buyer;
    }

    public BuyerBean getSaler() {
        return saler;
    }

    public AddressBean getAddress() {
        return address;
    }

    public List<Goods> getGoodses() {
        return goodses;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public RateBean getRate() {
        return rate;
    }

    public Shipping getShipping() {
        return shipping;
    }

    /**
     * Shared shape for buyer and seller; id stays a string.
     */
    public static class BuyerBean {
        private String id;
        private String nickname;
        private String imagePath;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImagePath() {
            return imagePath;
        }
    }

    /**
     * Delivery address with consignee, mobile and street only.
     */
    public static class AddressBean {
        private String consignee;
        private String mobile;
        private String street;

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStreet() {
            return street;
        }
    }

    /**
     * userId is a string like BuyerBean.id, so the two can be compared directly to tell who wrote
     * a message.
     */
    public static class MessagesBean {
        private String userId;
        private String content;
        private String addTime;

        public String getUserId() {
            return userId;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }
    }

    /**
     * Review text with an optional reply and a list of images, each of which is only a path
     * string.
     */
    public static class Review {
        private String content;
        private String addTime;
        private String replyContent;
        private List<Image> images;

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public List<Image> getImages() {
            return images;
        }

        /**
         * Wraps a single path string; a list of these is what Review.getImages returns.
         */
        public static class Image {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }

    /**
     * Overall star rating plus quality, attitude and logistics ratings, all strings, so a star
     * widget must parse them.
     */
    public static class RateBean {
        private String starRating;
        private String qualityStarRating;
        private String attitudeStarRating;
        private String logisticsStarRating;

        public String getStarRating() {
            return starRating;
        }

        public String getQualityStarRating() {
            return qualityStarRating;
        }

        public String getAttitudeStarRating() {
            return attitudeStarRating;
        }

        public String getLogisticsStarRating() {
            return logisticsStarRating;
        }
    }
}
