/*
 * Holds one city row from the local region library, with Chinese, English and pinyin names and a
 * choose flag that a list uses to mark the selected row. getCurrentName checks CommonUtils.isZh on
 * every call, so the result follows the language at the time of the call.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.util.CommonUtils;

/**
 * 城市（本地 region 库）
 */
public class City {
    private String id;
    private String deep;
    private String name;
    private String englishName;
    private String namePinyin;
    private String code;
    //列表中是否选中
    private boolean choose;

    /**
     * 按当前语言取名称：中文为 name，其他为 englishName
     */
    public String getCurrentName() {
        // There is no fallback: in a non-Chinese locale a null englishName gives null.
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

    public String getNamePinyin() {
        return namePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
