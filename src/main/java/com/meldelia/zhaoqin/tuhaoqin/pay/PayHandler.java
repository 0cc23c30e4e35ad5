/*
 * Shows and dismisses a single "paying" progress dialog and turns a payment result message into a
 * call on the Cocos2d-x view. showProgress and closeProgress share the one dialog field. Repeated
 * show calls therefore keep one dialog, and close leaves the field null for the next show. For
 * message 1, the resultStatus code is read from the result string in msg.obj and mapped to a
 * localized text. Success is reported only for code 9000.
 */
package com.meldelia.zhaoqin.tuhaoqin.pay;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.tuhaoqin.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PayHandler extends Handler {

	private ProgressDialog mProgress = null;

	public void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showProgress() {
		try {
			if (mProgress == null) {
				// Relies on a GameActivity already being registered; its getText supplies the
				// dialog message.
				final GameActivity activity = GameActivity.getGameActivity();
				mProgress = BaseHelper.showProgress(activity, null, activity.getText(R.string.paying), false, true);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleMessage(Message msg) {

		try {
			String strRet = (String) msg.obj;
			System.out.println("result = " + strRet);
			final GameActivity gameActivity = GameActivity.getGameActivity();
			switch (msg.what) {
			case 1: {
				// 关闭等待界面
				this.closeProgress();
				try {

					// Takes the text between "resultStatus={" and "};memo=", e.g. for
					// "resultStatus={9000};memo=..." the start is 0+14=14 and the end is 18,
					// giving "9000".
					String tradeStatus = "resultStatus={";
					int statusStart = strRet.indexOf("resultStatus=");
					statusStart += tradeStatus.length();
					int statusEnd = strRet.indexOf("};memo=");
					// Missing markers or non-numeric text throw here and land in the catch below,
					// which reports failure with the raw result string as the message.
					int state = Integer.valueOf(strRet.substring(statusStart, statusEnd));
					String msgStr = "";
					switch (state) {
					case 9000: {
						msgStr = (String) gameActivity.getText(R.string.alypay_result_9000);
						break;
					}
					case 4000: {
						msgStr = (String) gameActivity.getText(R.string.alypay_result_4000);
						break;
					}
					case 4001: {
						msgStr = (String) gameActivity.getText(R.string.alypay_result_4001);
						break;
					}
					case 4003: {
						msgStr = (String) gameActivity.getText(R.string.alypay_result_4003);
						break;
					}
					case 4004: {
						msgStr = (String) gameActivity.getText(R.string.alypay_result_4004);
						break;
					}
					case 4005: {
						msgStr = (String) gameActivity.getText(R.string.alypay_result_4005);
						break;
					}
					case 4006: {
						msgStr = (String) gameActivity.getText(R.string.alypay_result_4006);
						break;
					}
					case 4010: {
						msgStr = (String) gameActivity.getText(R.string.alypay_result_4010);
						break;
					}
					case 6000: {
						msgStr = (String) gameActivity.getText(R.string.alypay_result_6000);
						break;
					}
					case 6001: {
						msgStr = (String) gameActivity.getText(R.string.alypay_result_6001);
						break;
					}
					case 6002: {
						msgStr = (String) gameActivity.getText(R.string.alypay_result_6002);
						break;
					}
					// Codes not listed leave msgStr empty, and the result is still reported as
					// failed.
					default:
						break;
					}
					Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().updatePayResult(state == 9000, msgStr);
				} catch (Exception e) {
					e.printStackTrace();
					Cocos2dxGLSurfaceView.getCocos2dxGLSurfaceView().updatePayResult(false, strRet);
				}
				break;
			}
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
