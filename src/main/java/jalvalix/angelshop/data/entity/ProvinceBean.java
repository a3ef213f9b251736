/*
 * Province record of id and name. toString returns just the name, which is null when the name was
 * not filled in.
 */
package jalvalix.angelshop.data.entity;

/**
 * 省份（assets/province.json），供地址的省市区选择器使用
 */
public class ProvinceBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** 选择器显示的文字 */
    @Override
    public String toString() {
        return name;
    }
}
