package com.quanoto.xiaohongmao.mine.bean;

/**
 * Request body for registering a user; every field is sent as plain text.
 */
public class AddUserBean {
    public String mobile;
    //注册手机号	String
    public String password;
    //业务参数	String
    public String source;
    //操作终端标识	String
    public String userType;
    //用户类型
}
