/*
 * Reason option with a fixed id and names, plus a mutable selection flag.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.util.CommonUtils;

/**
 * 取消、退款、关闭订单的原因，按系统语言显示中文或英文
 */
public class Reason {
    private int id;
    private String englishName;
    private String chineseName;
    private boolean choose;

    public Reason(int id, String englishName, String chineseName) {
        this.id = id;
        this.englishName = englishName;
        this.chineseName = chineseName;
    }

    /**
     * Checks CommonUtils.isZh() on every call and returns the matching name, so a language change
     * takes effect without rebuilding the object.
     */
    public String getCurrentName() {
        return CommonUtils.isZh() ? chineseName : englishName;
    }

    public int getId() {
        return id;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
