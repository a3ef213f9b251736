/*
 * Holds one district read from assets/area.json, linked to its parent entry by parentId. toString
 * returns the bare name so a picker can list the object directly.
 */
package jalvalix.angelshop.data.entity;

/**
 * 区县（assets/area.json）
 */
public class AreaBean {
    private int id;
    /**
     * Id of the enclosing entry, 0 until set.
     */
    private int parentId;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 选择器显示的文字
     */
    @Override
    public String toString() {
        return name;
    }
}
