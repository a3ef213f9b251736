/*
 * One region row, Serializable so it can be written with Java serialization. getCurrentName picks
 * its display name by language.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.util.CommonUtils;

import java.io.Serializable;

/**
 * 地区（本地 region 库，也是求购收货地区的元素）
 */
public class Location implements Serializable {
    private String id;
    /**
     * deep, namePinyin and code have setters only; nothing in this class reads them.
     */
    private String deep;
    private String name;
    private String englishName;
    private String namePinyin;
    private String code;

    /**
     * 按当前语言取名称：中文为 name，其他为 englishName
     */
    public String getCurrentName() {
        // Returns name when CommonUtils.isZh() is true and englishName otherwise. Whichever field
        // was never set comes back null.
        return CommonUtils.isZh() ? name : englishName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDeep(String deep) {
        this.deep = deep;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
