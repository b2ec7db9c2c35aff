/*
 * Declares the billing calls a client can make on another process as an IInterface. Each call
 * returns an int, a boolean or a Bundle, and any of them may throw RemoteException when the
 * cross-process call fails.
 */
package com.store.billing.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BillingService extends IInterface
{
	public boolean setBillingEnabled(boolean enabled) throws RemoteException;
	public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	public Bundle sendBillingRequest(int apiVersion, String packageName, String type, Bundle request) throws RemoteException;

	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type) throws RemoteException;

	public Bundle getPurchases(int apiVersion, String packageName, String type, String continueToken, String additionalRestoredSkus) throws RemoteException;

}
