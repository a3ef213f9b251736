/*
 * Collects what a seller enters when publishing goods. The outer class has setters only, so within
 * this code it is filled and handed on, never read back. Specs holds one variant row and can be
 * parcelled between screens. SpecsBean is a plain display row that adds a count.
 */
package jalvalix.angelshop.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 发布商品（GoodsSubmit 提交）
 */
public class GoodsSubmit {
    private int id;
    private String name;
    private String imagePath;
    /**
     * File here resolves to the File type in this package, not java.io.File, since no java.io
     * import is present.
     */
    private List<File> images;
    private String description;
    private String discountRating;
    //1 勾选 2 未勾选
    private int isPrice;
    private int isFeatures;
    private int isPerformance;
    private int isSpecial;
    /**
     * Category, brand country, manufacture country, language and region are string ids, unlike the
     * int flags above.
     */
    private String categoryId;
    private String brand;
    private String brandCountryId;
    private String manufactureCountryId;
    private int forGender;
    /**
     * Weight and shipping cost stay as strings, so no number parsing or rounding happens in this
     * class.
     */
    private String weight;
    private String languageId;
    private String shippingCost;
    private String regionId;
    private List<Specs> specs;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImages(List<File> images) {
        this.images = images;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountRating(String discountRating) {
        this.discountRating = discountRating;
    }

    public void setIsPrice(int isPrice) {
        this.isPrice = isPrice;
    }

    public void setIsFeatures(int isFeatures) {
        this.isFeatures = isFeatures;
    }

    public void setIsPerformance(int isPerformance) {
        this.isPerformance = isPerformance;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandCountryId(String brandCountryId) {
        this.brandCountryId = brandCountryId;
    }

    public void setManufactureCountryId(String manufactureCountryId) {
        this.manufactureCountryId = manufactureCountryId;
    }

    public void setForGender(int forGender) {
        this.forGender = forGender;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSpecs(List<Specs> specs) {
        this.specs = specs;
    }

    /**
     * 发布时添加的规格，经 Intent 传给规格编辑页
     */
    public static class Specs implements Parcelable {
        /**
         * All four values, price and stock included, are strings, so checking numeric input is
         * left to whoever fills them.
         */
        private String name;
        private String price;
        private String imagePath;
        private String stock;

        public Specs() {
        }

        /**
         * Reads in the order writeToParcel writes: name, price, imagePath, stock. Reordering only
         * one side would shift every value.
         */
        protected Specs(Parcel in) {
            name = in.readString();
            price = in.readString();
            imagePath = in.readString();
            stock = in.readString();
        }

        /**
         * Used by Android to rebuild Specs from a Parcel and to allocate arrays when a list of
         * Specs is read back.
         */
        public static final Creator<Specs> CREATOR = new Creator<Specs>() {
            @Override
            public Specs createFromParcel(Parcel in) {
                return new Specs(in);
            }

            @Override
            public Specs[] newArray(int size) {
                return new Specs[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(price);
            dest.writeString(imagePath);
            dest.writeString(stock);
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

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }

    /**
     * 下单页列出的商品规格
     */
    public static class SpecsBean {
        private String goodName;
        private String name;
        private String imageUrl;
        /**
         * Price stays text while count is an int, so a line total needs price parsed first.
         */
        private String price;
        /**
         * Plain int with no bounds check here, so 0 or negative values are stored as given.
         */
        private int count;

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
