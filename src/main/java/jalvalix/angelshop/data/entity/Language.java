/*
 * Holder for one language row: id, English and Chinese names and a location string, plus a UI-only
 * choose flag.
 */
package jalvalix.angelshop.data.entity;

/**
 * 语言（本地 languages 库）
 */
public class Language {
    private String id;
    private String englishName;
    private String chineseName;
    private String location;
    //列表中是否选中
    private boolean choose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        // Defaults to false. Setting it changes only this object, so keeping a single selected
        // language in a list is up to the caller.
        this.choose = choose;
    }
}
