/*
 * A Serializable holder for the server's version-check reply. The update check parses its version
 * field as an integer and compares it with the installed versionCode.
 */
package com.quanoto.apkupdate;

import java.io.Serializable;

/**
 * 版本检查的返回
 */
public class UpdateInfo implements Serializable {
    //服务器上的 versionCode
    public String version;
    //更新说明（HTML）
    public String versionInfo;
    //1 表示强制更新
    public int forceUpdate;
    public String updateUrl;
}
