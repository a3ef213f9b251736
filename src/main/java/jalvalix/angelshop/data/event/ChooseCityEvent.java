/*
 * Immutable event describing a city being checked or unchecked at some list position, optionally
 * with its country.
 */
package jalvalix.angelshop.data.event;

import jalvalix.angelshop.data.entity.City;
import jalvalix.angelshop.data.entity.Country;

/**
 * 城市的选择
 */
public class ChooseCityEvent {
    /**
     * Index of the item in the list that type names.
     */
    private int position;
    //选中或取消
    private boolean check;
    private City city;
    private Country country;
    //0 城市列表 1 搜索结果
    private int type;

    /**
     * Leaves country null; use the five-argument constructor when the country is known.
     */
    public ChooseCityEvent(int position, boolean check, City city, int type) {
        this.position = position;
        this.check = check;
        this.city = city;
        this.type = type;
    }

    /**
     * Delegates to the four-argument constructor, then adds country, so both paths set the same
     * fields.
     */
    public ChooseCityEvent(int position, boolean check, City city, Country country, int type) {
        this(position, check, city, type);
        this.country = country;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCheck() {
        return check;
    }

    public City getCity() {
        return city;
    }

    public Country getCountry() {
        return country;
    }

    public int getType() {
        return type;
    }
}
