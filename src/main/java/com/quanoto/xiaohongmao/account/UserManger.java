/*
 * Keeps the logged-in user and the last entered user name as strings under two fixed keys through
 * SharedPrefUtil. The user object is written as Gson JSON and parsed back into UserInfo on every
 * read, so each call returns a freshly built object.
 */
package com.quanoto.xiaohongmao.account;

import android.content.Context;

import com.google.gson.Gson;
import com.quanoto.android.common.utils.SharedPrefUtil;

public class UserManger {

	private static String USER_INFO = "user_info";

	private static Gson gson = new Gson();

	public static void saveUser(Context context, UserInfo loginbean) {
		SharedPrefUtil.saveString(context, USER_INFO, gson.toJson(loginbean));

	}

	public static UserInfo getUserInfo(Context context) {
		String json = SharedPrefUtil.getString(context, USER_INFO, null);

		// With nothing stored, json is null and Gson returns null. After deleteUserInfo the stored
		// text is empty, and Gson also returns null for empty input, so callers must handle a null
		// result.
		return gson.fromJson(json, UserInfo.class);
	}

	public static void deleteUserInfo(Context context) {

		// Clearing writes an empty string instead of removing the key, which getUserInfo then
		// turns into null.
		SharedPrefUtil.saveString(context, USER_INFO, "");
	}

	private static String LAST_USERNAME = "last_username";

	public static String getLastUsername(Context context) {

		return SharedPrefUtil.getString(context, LAST_USERNAME, null);
	}

	public static void setLastUsername(Context context, String last) {
		SharedPrefUtil.saveString(context, LAST_USERNAME, last);
	}
}
