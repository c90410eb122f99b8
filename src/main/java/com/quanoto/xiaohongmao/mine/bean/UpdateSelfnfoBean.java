package com.quanoto.xiaohongmao.mine.bean;

/**
 * Profile update request; userType starts as "1" unless the caller overwrites it before sending.
 */
public class UpdateSelfnfoBean {
    public String loginName;
    //登录名称	String
    public String gender;
    //业务参数	String
    public String id;
    //ID标识符	String
    public String tokenId;
    //tokenId	String
    public String userType = "1";
    //用户类型
    public String suffix;
    //文件类	String
    public String imgFile;
    //文件base64编码串	String
}
