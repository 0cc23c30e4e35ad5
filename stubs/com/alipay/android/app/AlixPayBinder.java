package com.alipay.android.app;

/**
 * Stand-in for the secure-pay service's binder: no payment is made, every payment answers
 * unpaid (6001) unless a test sets another status on its own instance.
 */
public class AlixPayBinder extends IAlixPay.Stub {

	private int resultStatus = 6001;

	/** For tests only. */
	public void setResultStatus(int resultStatus) {
		this.resultStatus = resultStatus;
	}

	@Override
	public String Pay(String orderInfo) {
		return "resultStatus={" + resultStatus + "};memo={" + (resultStatus == 9000 ? "paid" : "unpaid")
				+ "};result={" + orderInfo + "}";
	}
}
