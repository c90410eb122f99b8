/*
 * Holds the current city id and name, plus province, district, address and coordinates. Only
 * cityId and city have getters, so the other five fields can be written but not read back through
 * this class.
 */
package com.quanoto.xiaohongmao.base;

/**
 * 当前城市及定位信息
 */
public class LocationInfo {
    private String cityId;
    private String city;
    private String province;
    private String district;
    private String address;
    /**
     * Latitude and longitude are primitive doubles, so a value that was never set reads as 0.0
     * rather than null.
     */
    private double latitude;
    private double longitude;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
