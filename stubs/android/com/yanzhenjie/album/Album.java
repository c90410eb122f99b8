/*
 * Stand-in for the Album 1.x API (com.yanzhenjie.album.Album): starts the picker screen
 * (AlbumActivity) for a result and reads the chosen paths back. Written from the app's callers.
 */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class Album {

    static final String KEY_CHECKED = "album.checked";
    static final String KEY_LIMIT = "album.limit";
    static final String KEY_CROP = "album.crop";
    static final String KEY_TOOLBAR_COLOR = "album.toolbar_color";
    static final String KEY_STATUS_BAR_COLOR = "album.status_bar_color";
    static final String KEY_RESULT = "album.result";

    private Album() {
    }

    /**
     * Opens the picker with the paths in {@code checked} (may be null) already ticked; at most
     * {@code limit} pictures can be ticked in all. The whole selection comes back.
     */
    public static void startAlbum(Activity activity, ArrayList<String> checked, int requestCode,
                                  int limit, int toolbarColor, int statusBarColor) {
        activity.startActivityForResult(intent(activity, checked, limit, false, toolbarColor,
                statusBarColor), requestCode);
    }

    /** Opens the picker for one picture; tapping it returns its path (no crop step here). */
    public static void startAlbumWithCrop(Activity activity, ArrayList<String> checked, int requestCode,
                                          int toolbarColor, int statusBarColor) {
        activity.startActivityForResult(intent(activity, checked, 1, true, toolbarColor,
                statusBarColor), requestCode);
    }

    /** The chosen paths from the picker's result, or null when there are none in it. */
    public static List<String> parseResult(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(KEY_RESULT);
    }

    private static Intent intent(Activity activity, ArrayList<String> checked, int limit, boolean crop,
                                 int toolbarColor, int statusBarColor) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        if (checked != null) {
            intent.putStringArrayListExtra(KEY_CHECKED, checked);
        }
        intent.putExtra(KEY_LIMIT, limit);
        intent.putExtra(KEY_CROP, crop);
        intent.putExtra(KEY_TOOLBAR_COLOR, toolbarColor);
        intent.putExtra(KEY_STATUS_BAR_COLOR, statusBarColor);
        return intent;
    }
}
