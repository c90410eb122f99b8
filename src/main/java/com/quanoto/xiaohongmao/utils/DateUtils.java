package com.quanoto.xiaohongmao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Epoch milliseconds as text to "yyyy-MM-dd HH:mm"; text that is no number comes back as it is.
     */
    public static String changeTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time)));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
