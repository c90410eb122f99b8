/*
 * Holds the logged-in user's profile returned by login, stored both as a greenDAO database entity
 * and as a Serializable object. Each field is a plain property with a getter and setter. The full
 * constructor sets every field in declaration order, and the empty constructor leaves all of them
 * null.
 */
package com.quanoto.xiaohongmao.account;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 登录用户信息（登录返回的 responseBody），也是 greenDAO 实体
 */
@Entity
public class ResponseBodyBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized copies readable after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the database key. It is a Long rather than a long so that a bean not yet saved can
     * hold null here.
     */
    @Id
    private Long id;
    private String userId;
    private String name;
    private String mobile;
    private String tokenid;
    private String photo;
    /**
     * "0" 女，其他 男
     */
    private String sex;
    private String password;

    public ResponseBodyBean(Long id, String userId, String name, String mobile, String tokenid,
                            String photo, String sex, String password) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.mobile = mobile;
        this.tokenid = tokenid;
        this.photo = photo;
        this.sex = sex;
        this.password = password;
    }

    public ResponseBodyBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTokenid() {
        return tokenid;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
