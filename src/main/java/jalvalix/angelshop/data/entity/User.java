/*
 * User record that is Serializable so it can travel inside a WantBuy. Most fields are read-only;
 * only imagePath and systemLanguageId have setters.
 */
package jalvalix.angelshop.data.entity;

import java.io.Serializable;

/**
 * 用户（求购、报价里的发布者，也用作 UserUpdate 的 user 参数）。随求购（WantBuy）经 Intent 序列化传递。
 */
public class User implements Serializable {
    private String nickname;
    private String imagePath;
    /**
     * "0" 未设置，"1" 男，"2" 女
     */
    private String sex;
    /**
     * Ratings are kept as strings and must be parsed before averaging or comparing them.
     */
    private String buyStarRating;
    private String saleStarRating;
    private String systemLanguageId;

    public String getNickname() {
        return nickname;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSex() {
        return sex;
    }

    public String getBuyStarRating() {
        return buyStarRating;
    }

    public String getSaleStarRating() {
        return saleStarRating;
    }

    /**
     * Write-only, since systemLanguageId has no getter.
     */
    public void setSystemLanguageId(String systemLanguageId) {
        this.systemLanguageId = systemLanguageId;
    }
}
