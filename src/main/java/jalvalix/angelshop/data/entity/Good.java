/*
 * Models one goods item as the detail screen reads it: name, prices as strings, a float star
 * rating, jdLink and three other links, and review counts by kind. Images and specs are nested
 * lists. Each spec may carry sub-specs for rental terms, while a spec of user-published goods
 * carries its own price, image and stock. SpecsBean and SonSpecsBean are Serializable, so a chosen
 * spec can be put in an Intent.
 */
package jalvalix.angelshop.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */
public class Good {
    /**
     * Int id, 0 until set.
     */
    private int id;
    private String name;
    /**
     * Prices are strings, so compare them as numbers: as strings "100" sorts before "99".
     */
    private String price;
    private String originalPrice;
    /**
     * A float, while comment lists carry the rating as a string.
     */
    private float starRating;
    private String jdLink;
    private String goodsDetailsLink;
    private String goodsParameterLink;
    private String serviceGuideLink;
    /**
     * The review counts are independent ints, each 0 until set; this class computes no total or
     * ratio from them.
     */
    private int statReview;
    private int statGoodsReview;
    private int statMiddleReview;
    private int statBadReview;
    private int statImageReview;
    /**
     * Null until set, so guard before iterating; the same holds for specs.
     */
    private List<ImagesBean> images;
    private List<SpecsBean> specs;
    //用户发布的商品（GoodsSubmit 提交的各项），编辑时读回
    private String description;
    private String discountRating;
    /**
     * isPrice, isFeatures, isPerformance and isSpecial are int codes whose values this class does
     * not define.
     */
    private int isPrice;
    private int isFeatures;
    private int isPerformance;
    private int isSpecial;
    private String categoryId;
    private String brand;
    private String brandCountryId;
    private String manufactureCountryId;
    /**
     * An int code not decoded here.
     */
    private int forGender;
    /**
     * weight and shippingCost are strings and must be parsed before any arithmetic.
     */
    private String weight;
    private String languageId;
    private String shippingCost;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getStarRating() {
        return starRating;
    }

    public void setStarRating(float starRating) {
        this.starRating = starRating;
    }

    public String getJdLink() {
        return jdLink;
    }

    public void setJdLink(String jdLink) {
        this.jdLink = jdLink;
    }

    public String getGoodsDetailsLink() {
        return goodsDetailsLink;
    }

    public void setGoodsDetailsLink(String goodsDetailsLink) {
        this.goodsDetailsLink = goodsDetailsLink;
    }

    public String getGoodsParameterLink() {
        return goodsParameterLink;
    }

    public void setGoodsParameterLink(String goodsParameterLink) {
        this.goodsParameterLink = goodsParameterLink;
    }

    public String getServiceGuideLink() {
        return serviceGuideLink;
    }

    public void setServiceGuideLink(String serviceGuideLink) {
        this.serviceGuideLink = serviceGuideLink;
    }

    public int getStatReview() {
        return statReview;
    }

    public void setStatReview(int statReview) {
        this.statReview = statReview;
    }

    public int getStatGoodsReview() {
        return statGoodsReview;
    }

    public void setStatGoodsReview(int statGoodsReview) {
        this.statGoodsReview = statGoodsReview;
    }

    public int getStatMiddleReview() {
        return statMiddleReview;
    }

    public void setStatMiddleReview(int statMiddleReview) {
        this.statMiddleReview = statMiddleReview;
    }

    public int getStatBadReview() {
        return statBadReview;
    }

    public void setStatBadReview(int statBadReview) {
        this.statBadReview = statBadReview;
    }

    public int getStatImageReview() {
        return statImageReview;
    }

    public void setStatImageReview(int statImageReview) {
        this.statImageReview = statImageReview;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public void setSpecs(List<SpecsBean> specs) {
        this.specs = specs;
    }

    /**
     * description and the fields after it expose getters only, so code holding a Good can read
     * them but not change them.
     */
    public String getDescription() {
        return description;
    }

    public String getDiscountRating() {
        return discountRating;
    }

    public int getIsPrice() {
        return isPrice;
    }

    public int getIsFeatures() {
        return isFeatures;
    }

    public int getIsPerformance() {
        return isPerformance;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandCountryId() {
        return brandCountryId;
    }

    public String getManufactureCountryId() {
        return manufactureCountryId;
    }

    public int getForGender() {
        return forGender;
    }

    public String getWeight() {
        return weight;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    /**
     * Path holder for the goods' gallery images.
     */
    public static class ImagesBean {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * 规格，经 Intent 传给下单页
     */
    public static class SpecsBean implements Serializable {
        /**
         * Serialization needs every field to be serializable too. Strings qualify, and the
         * sonSpecs list instance and its SonSpecsBean items must as well. A new field that is not
         * serializable makes writing the Intent extra fail with NotSerializableException.
         */
        private String name;
        //租期（含"买断"）
        private List<SonSpecsBean> sonSpecs;
        //用户发布的商品的规格：单价、图片、库存
        private String price;
        private String imagePath;
        /**
         * Stock is a string; Integer.parseInt throws on null or blank, and as strings "10" sorts
         * before "9".
         */
        private String stock;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SonSpecsBean> getSonSpecs() {
            return sonSpecs;
        }

        public String getPrice() {
            return price;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getStock() {
            return stock;
        }

        public void setSonSpecs(List<SonSpecsBean> sonSpecs) {
            this.sonSpecs = sonSpecs;
        }

        /**
         * Serializable for the same reason as SpecsBean; it describes one rental option with its
         * own image, price, service fee and deposit.
         */
        public static class SonSpecsBean implements Serializable {
            /**
             * The id is the only numeric field.
             */
            private int id;
            private String name;
            private String imagePath;
            /**
             * Price, service fee and deposit are separate strings and this class sums none of
             * them, so a total such as 100 + 20 + 500 = 620 has to be computed after parsing.
             */
            private String price;
            private String serviceFee;
            private String deposit;
            //租期年数
            private String year;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getServiceFee() {
                return serviceFee;
            }

            public void setServiceFee(String serviceFee) {
                this.serviceFee = serviceFee;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }
        }
    }
}
