/*
 * Serializable holders for address levels: the outer type is a province with an id and a name, and
 * the nested types carry the same fields for a city, an area and a town, plus a business area
 * whose distance fields are strings.
 */
package com.quanoto.xiaohongmao.view.address;

import java.io.Serializable;

public class ProvinceCityDistrict implements Serializable {
    public int id;
    public String name;

    public static class Town implements Serializable {
        public int id;
        public String name;
    }

    public static class BussinessArea implements Serializable {
        public String id;
        public String name;
        public String distance;
        public String distanceValue;
    }

    public static class Area implements Serializable {
        public int id;
        public String name;
        public String cityId;
    }

    public static class City implements Serializable {
        public int id;
        public String name;
    }
}
