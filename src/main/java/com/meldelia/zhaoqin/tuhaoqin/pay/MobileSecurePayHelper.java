/*
 * Asks the package manager whether the secure-pay app's package is installed. If it is not, it
 * shows an alert asking the user to install it and reports false.
 */
package com.meldelia.zhaoqin.tuhaoqin.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.meldelia.zhaoqin.tuhaoqin.R;

/** 检查安全支付服务是否已安装 */
public class MobileSecurePayHelper {

	/** 安全支付服务的包名 */
	public static final String SERVICE_PACKAGE = "com.alipay.android.app";

	private final Context context;

	public MobileSecurePayHelper(Context context) {
		this.context = context;
	}

	/** 已安装返回true；否则提示安装并返回false */
	public boolean detectMobile_sp(String signedStr) {
		try {
			// Only whether the package exists matters; flags 0 requests no extra details.
			context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			new AlertDialog.Builder(context).setTitle(R.string.Tishi).setMessage(R.string.installAli)
					.setPositiveButton(R.string.Sure, null).show();
			return false;
		}
	}
}
