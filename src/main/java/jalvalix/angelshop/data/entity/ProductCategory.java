/*
 * Mutable category record holding an id, names in two languages and a selection flag.
 */
package jalvalix.angelshop.data.entity;

/**
 * 商品分类（本地数据库 category 表）
 */
public class ProductCategory {
    private String id;
    private String chineseName;
    private String englishName;
    /**
     * Selection state that starts false and changes only through setChoose. Because it lives on
     * the object, toggling it affects every list that holds this same instance.
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
