/*
 * Pays through the secure-pay service. pay binds to the service; once connected, a new thread
 * calls Pay, unbinds on the UI thread, and sends the result string to the handler as message what
 * with obj set to it. pay returns bindService's result, so false means no payment is attempted.
 */
package com.meldelia.zhaoqin.tuhaoqin.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

/** 绑定安全支付服务并支付，结果字符串作为消息what的obj发给handler */
public class MobileSecurePayer {

	public static Intent serviceIntent() {
		return new Intent(IAlixPay.class.getName()).setPackage(MobileSecurePayHelper.SERVICE_PACKAGE);
	}

	public boolean pay(final String orderInfo, final Handler handler, final int what, final Activity activity) {
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				final IAlixPay alixPay = IAlixPay.Stub.asInterface(service);
				final ServiceConnection self = this;
				new Thread() {
					public void run() {
						String result;
						try {
							result = alixPay.Pay(orderInfo);
						} catch (Exception e) {
							// A failure still produces a message, so the handler hears back once
							// the service has connected.
							result = e.toString();
						}
						activity.runOnUiThread(() -> activity.unbindService(self));
						handler.sendMessage(handler.obtainMessage(what, result));
					}
				}.start();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		return activity.bindService(serviceIntent(), connection, Context.BIND_AUTO_CREATE);
	}
}
