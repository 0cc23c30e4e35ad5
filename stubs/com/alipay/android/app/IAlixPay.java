package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the secure-pay service's interface, for a service in this process only: asInterface
 * hands back the local binder.
 */
public interface IAlixPay extends IInterface {

	String Pay(String orderInfo) throws RemoteException;

	abstract class Stub extends Binder implements IAlixPay {

		public Stub() {
			attachInterface(this, IAlixPay.class.getName());
		}

		public static IAlixPay asInterface(IBinder binder) {
			return (IAlixPay) binder.queryLocalInterface(IAlixPay.class.getName());
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
