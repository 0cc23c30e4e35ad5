/*
 * Shows a ProgressDialog through ProgressDialog.show and returns it, so the caller can dismiss it
 * later.
 */
package com.meldelia.zhaoqin.tuhaoqin.pay;

import android.app.ProgressDialog;
import android.content.Context;

public class BaseHelper {

	/** 显示并返回一个等待框 */
	public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}
}
