/*
 * Starts a payment on the main thread's queue for message 1. It reads the signed order string from
 * the message bundle key "signedStr" and checks through MobileSecurePayHelper that payment is set
 * up. It then passes the string to MobileSecurePayer with a new PayHandler, which receives the
 * result as message 1. If pay returns true, that handler shows its "paying" dialog.
 */
package com.meldelia.zhaoqin.youai.message;

import android.os.Handler;
import android.os.Message;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.tuhaoqin.pay.MobileSecurePayHelper;
import com.meldelia.zhaoqin.tuhaoqin.pay.MobileSecurePayer;
import com.meldelia.zhaoqin.tuhaoqin.pay.PayHandler;

public class MainHandler extends Handler {

	
	static final int  showAliPay  = 1; 
	
	@Override
	public void handleMessage(Message msg) {
			
			switch (msg.what) {
			
			case showAliPay:
			{
				GameActivity gameActivity = GameActivity.getGameActivity();
				
				String  signedStr = msg.getData().getString("signedStr");
				
				System.out.println("apply aliy pay:" + signedStr);
				
				MobileSecurePayHelper  mspHelper = new MobileSecurePayHelper(gameActivity);
				boolean isSetuped = mspHelper.detectMobile_sp(signedStr);
				
				if (isSetuped)
				{
					MobileSecurePayer  msp  = new MobileSecurePayer();
					PayHandler  payHandler = new PayHandler();
					boolean  bRet = msp.pay(signedStr, payHandler, 1, gameActivity);
					if (bRet)
					{
						// 关闭等待界面，确保该界面等待框已经消失了
						payHandler.closeProgress();

						payHandler.showProgress();
					}
				}
				break;
			}
			}
	}
}
