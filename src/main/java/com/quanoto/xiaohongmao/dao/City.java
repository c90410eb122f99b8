/*
 * Stores one city as a greenDAO entity: a local Long key, the city code, the name, the pinyin
 * initials and a service phone number. One constructor fills every field in declaration order; the
 * other leaves every field null, to be filled through the setters.
 */
package com.quanoto.xiaohongmao.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 城市（queryCityList 返回的条目，也是 greenDAO 实体）
 */
@Entity
public class City {
    /**
     * Local key, renumbered 1..n on every save.
     */
    @Id
    private Long id;
    /**
     * This is the city code, such as the six-digit DEFAULT_CITYID in Constants, and is separate
     * from the local id key. It stays the same across saves, while id is renumbered.
     */
    private String cityId;
    private String name;
    /**
     * 拼音首字母
     */
    private String shortPy;
    /**
     * 本市客服电话
     */
    private String telephone;

    /**
     * Arguments map to fields in declaration order, so swapping two String arguments compiles but
     * stores wrong data.
     */
    public City(Long id, String cityId, String name, String shortPy, String telephone) {
        this.id = id;
        this.cityId = cityId;
        this.name = name;
        this.shortPy = shortPy;
        this.telephone = telephone;
    }

    public City() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortPy() {
        return shortPy;
    }

    public void setShortPy(String shortPy) {
        this.shortPy = shortPy;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
