package com.quanoto.apkupdate;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int app_name = 2131165240;

        public string() {
        }
    }
}
