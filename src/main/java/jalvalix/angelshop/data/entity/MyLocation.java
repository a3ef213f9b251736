/*
 * Location fix with province, city and coordinates. Only city has a getter; the other fields are
 * write-only here.
 */
package jalvalix.angelshop.data.entity;

/**
 * 定位结果，以 JSON 存在偏好设置中
 */
public class MyLocation {
    private String province;
    private String city;
    /**
     * Doubles default to 0.0 when never set, which cannot be told apart from a real zero
     * coordinate.
     */
    private double latitude;
    private double longitude;

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
