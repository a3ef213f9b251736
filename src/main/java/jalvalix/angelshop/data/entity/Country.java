/*
 * Holds one country row from the local region library, with Chinese, English and pinyin names and
 * a code. Unlike City it has no getCurrentName, so callers choose between getName and
 * getEnglishName themselves.
 */
package jalvalix.angelshop.data.entity;

/**
 * 国家（本地 region 库）
 */
public class Country {
    private String id;
    private String deep;
    private String name;
    private String englishName;
    private String namePinyin;
    private String code;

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
