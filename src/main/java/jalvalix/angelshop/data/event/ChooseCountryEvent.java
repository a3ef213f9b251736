/*
 * Immutable event carrying the single City picked as the country.
 */
package jalvalix.angelshop.data.event;

import jalvalix.angelshop.data.entity.City;

/**
 * 国家的选择（国家与城市同为 region 库的 City）
 */
public class ChooseCountryEvent {
    private City city;

    public ChooseCountryEvent(City city) {
        this.city = city;
    }

    public City getCity() {
        return city;
    }
}
