/*
 * Static entry point from the game. It holds the current Platform and a main-thread Handler, and
 * showAliPay posts the signed order to that handler as message what 1 under the key "signedStr".
 * setMainHandler must be called before showAliPay.
 */
package com.meldelia.zhaoqin.platform;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/** 游戏调用Java一侧的入口：当前平台和主线程的消息处理 */
public class GameManager {

	private static final int SHOW_ALIPAY = 1; // MainHandler.showAliPay

	private static Platform platform = null;
	private static Handler mainHandler = null;

	public static void setPlatform(Platform p) {
		platform = p;
	}

	public static Platform getPlatform() {
		return platform;
	}

	public static void setMainHandler(Handler handler) {
		mainHandler = handler;
	}

	public static void showAliPay(String signedStr) {
		Message msg = mainHandler.obtainMessage(SHOW_ALIPAY);
		Bundle data = new Bundle();
		data.putString("signedStr", signedStr);
		msg.setData(data);
		msg.sendToTarget();
	}
}
