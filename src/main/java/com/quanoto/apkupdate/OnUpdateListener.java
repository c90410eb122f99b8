/*
 * Callbacks for the update check: one reports whether storage may be used, the other shows the
 * update dialog.
 */
package com.quanoto.apkupdate;

public interface OnUpdateListener {

    void initDialog(UpdateInfo updateInfo);

    boolean checkSDPermision();
}
