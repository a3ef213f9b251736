/*
 * Pairs a list of chosen City entries with a String tag, both set together at construction and
 * replaceable through setters.
 */
package jalvalix.angelshop.data.event;

import jalvalix.angelshop.data.entity.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点的改变
 */
public class ResetCountryEvent {
    /**
     * The constructor always overwrites this empty-list initializer, so a null argument leaves the
     * field null.
     */
    private List<City> chooseCityList = new ArrayList<>();
    private String  tag;

    public ResetCountryEvent(List<City> chooseCityList, String  tag) {
        this.chooseCityList = chooseCityList;
        this.tag = tag;
    }

    public List<City> getChooseCityList() {
        return chooseCityList;
    }

    public void setChooseCityList(List<City> chooseCityList) {
        this.chooseCityList = chooseCityList;
    }

    public String  getTag() {
        return tag;
    }

    public void setTag(String  tag) {
        this.tag = tag;
    }

}
