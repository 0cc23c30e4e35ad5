/*
 * Shared helpers for the app's tools: a log tag, one timestamp format, the local update-query
 * address, string preferences kept in one private preferences file, and reads of an installed
 * package's manifest meta-data. Preference reads return "" when the key is absent.
 */
package com.belvitec.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;

public class Constant {

	public static final String LogTag = "belvitec";

	/**
	 * Format that TimeDiff expects for both arguments; text in any other form makes parse throw.
	 */
	public static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	// 更新服务地址，本机上的更新服务
	public static final String URL_ASK = "http://127.0.0.1:18765/update?type=ask";

	public static final String UNKNON_PHONE = "unknown";

	private static final String PREF_NAME = "belvitec";

	public static String getPrefValue(Context context, String key) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void savePrefValue(Context context, String key, String value) {
		context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** 两个时间(sDateFormat格式)之差，单位毫秒 */
	public static long TimeDiff(String later, String earlier) throws Exception {
		// Two strings one minute apart give 60000; passing them in swapped order gives -60000.
		return sDateFormat.parse(later).getTime() - sDateFormat.parse(earlier).getTime();
	}

	public static String getAppid(Context context, String packagename) {
		return getMetaData(context, packagename, "appid");
	}

	public static String getCanalId(Context context, String packagename) {
		return getMetaData(context, packagename, "canalid");
	}

	private static String getMetaData(Context context, String packagename, String key) {
		try {
			// String.valueOf turns a numeric value into its decimal text and an absent key into
			// the text "null"; "" comes only from the catch, e.g. when the package is not
			// installed.
			return String.valueOf(context.getPackageManager()
					.getApplicationInfo(packagename, PackageManager.GET_META_DATA).metaData.get(key));
		} catch (Exception e) {
			MyLog.e(LogTag, "\tmeta-data " + key + ": " + e);
			return "";
		}
	}

	public static boolean isNull(String s) {
		// True for null, empty or whitespace-only text, so " " counts as null.
		return s == null || s.trim().length() == 0;
	}
}
