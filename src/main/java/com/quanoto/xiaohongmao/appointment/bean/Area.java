/*
 * Serializable address parts: the id and name of the province, city and county, plus a free-text
 * detail address.
 */
package com.quanoto.xiaohongmao.appointment.bean;

import java.io.Serializable;

public class Area implements Serializable {
    public String cityName;
    public String countyName;
    public String provinceId;
    public String provinceName;
    public String detailAddress;
    public String countyId;
    public String cityId;
}
