package com.quanoto.xiaohongmao.mine.bean;

/**
 * Reply to a password change; updateFlag comes back as text, not a boolean.
 */
public class ChangePasswordReturnBean {
    public String updateFlag;   //状态值:true      成功:false     失败
    public String password;     //密码
}
