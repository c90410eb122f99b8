/*
 * Carries login name, password and flag. Only flag lacks a setter, so code outside the class can
 * read it but cannot set it.
 */
package com.quanoto.xiaohongmao.mine.bean;

/**
 * 注册结果。password 非空表示成功，否则 flag 是提示信息。注册成功后也用它把账号密码带给登录页。
 */
public class RegisteBean {
    private String loginName;
    private String password;
    private String flag;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFlag() {
        return flag;
    }
}
