/*
 * Null-safe string helpers: notNull turns null into an empty string, and appendString("a", null,
 * "b") gives "ab".
 */
package com.quanoto.xiaohongmao.utils;

public class StringUtils {

    public static String notNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * Joins the parts with nothing between them, skipping nulls.
     */
    public static String appendString(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
