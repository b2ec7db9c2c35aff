/*
 * Client-side Binder proxy that turns each BillingService call into one synchronous transaction on
 * the wrapped IBinder. Each method obtains a request Parcel and a reply Parcel, then writes the
 * interface token and its arguments in a fixed order. It transacts under a per-method code and
 * lets readException rethrow any error the remote end reported. It then reads the result and
 * recycles both parcels in finally.
 */
package com.store.billing.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class BillingServiceProxy implements BillingService {
	/**
	 * The only state: asBinder returns it unchanged, and every call transacts on it.
	 */
	private IBinder remote;
	
	BillingServiceProxy(IBinder remote) {
		this.remote = remote;
	}
	
	@Override
	public IBinder asBinder() {
		return remote;
	}
	
	@Override
	public boolean setBillingEnabled(boolean enabled) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// The token string and the argument order must match what the receiving side reads.
			_data.writeInterfaceToken("com.skubit.android.billing.IBillingService");
			_data.writeInt(enabled ? 1 : 0);
			// Flag 0 makes this a two-way call that blocks until the reply parcel is filled.
			remote.transact(0x00000001, _data, _reply, 0);
			// Rethrows an exception the remote end wrote into the reply, before any result is
			// read.
			_reply.readException();
			
			int _result = _reply.readInt();
			// Any nonzero int maps to true, and 0 maps to false.
			return _result != 0 ? true : false;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.skubit.android.billing.IBillingService");
			_data.writeInt(apiVersion);
			_data.writeString(packageName);
			_data.writeString(type);
			remote.transact(0x00000002, _data, _reply, 0);
			_reply.readException();
			
			return _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public Bundle sendBillingRequest(int apiVersion, String packageName, String type, Bundle request)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.skubit.android.billing.IBillingService");
			_data.writeInt(apiVersion);
			_data.writeString(packageName);
			_data.writeString(type);
			// A leading 1 marks a Bundle that follows, while 0 stands for null, so a null request
			// still sends a well-formed parcel.
			if (request != null) {
				_data.writeInt(1);
				request.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			remote.transact(0x00000003, _data, _reply, 0);
			_reply.readException();
			// The reply uses the same marker: nonzero followed by a Bundle, or 0 meaning null is
			// returned.
			if (0 != _reply.readInt()) {
				return Bundle.CREATOR.createFromParcel(_reply);
			} else {
				return null;
			}
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.skubit.android.billing.IBillingService");
			_data.writeInt(apiVersion);
			_data.writeString(packageName);
			_data.writeString(sku);
			_data.writeString(type);
			// Codes do not follow declaration order: getBuyIntent uses 5 and getPurchases uses 4.
			remote.transact(0x00000005, _data, _reply, 0);
			_reply.readException();
			if (0 != _reply.readInt()) {
				return Bundle.CREATOR.createFromParcel(_reply);
			} else {
				return null;
			}
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
	
	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type,
			String continueToken, String additionalRestoredSkus)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.skubit.android.billing.IBillingService");
			_data.writeInt(apiVersion);
			_data.writeString(packageName);
			_data.writeString(type);
			_data.writeString(continueToken);
			_data.writeString(additionalRestoredSkus);
			remote.transact(0x00000004, _data, _reply, 0);
			_reply.readException();
			if (0 != _reply.readInt()) {
				return Bundle.CREATOR.createFromParcel(_reply);
			} else {
				return null;
			}
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.skubit.android.billing.IBillingService");
			_data.writeInt(apiVersion);
			_data.writeString(packageName);
			_data.writeString(purchaseToken);
			remote.transact(0x00000006, _data, _reply, 0);
			_reply.readException();
			
			return _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

}
