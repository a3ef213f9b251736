/*
 * One user's wish list: nickname, image path and wanted goods, plus a check flag that is the only
 * mutable field.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 心愿单：某个用户想要的商品，check 为界面上的勾选状态
 */
public class Wishs {
    private String nickname;
    private String imagePath;
    private List<Goods> goodses;
    /**
     * Defaults to false unless the parsed data or setCheck sets it.
     */
    private boolean check;

    public String getNickname() {
        return nickname;
    }

    public String getImagePath() {
        return imagePath;
    }

    public List<Goods> getGoodses() {
        return goodses;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
