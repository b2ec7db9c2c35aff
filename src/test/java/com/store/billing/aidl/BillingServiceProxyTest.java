/*
 * Checks BillingServiceProxy against a fake Binder. Each proxy call must send the interface token,
 * its transaction code and its arguments in order, and must turn the fake's reply into the
 * expected result. The fake logs what it reads as "code,arg,...;", so one string comparison checks
 * every call.
 */
package com.store.billing.aidl;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingServiceProxyTest {
	/**
	 * Argument shapes indexed by transaction code: 'i' reads an int, 's' a string, and any other
	 * letter a flag followed by a Bundle when the flag is nonzero. Index 0 is unused because the
	 * calls use codes 1 to 6.
	 */
	static final String[] ARGS = { "", "i", "iss", "issb", "issss", "isss", "iss" };

	static Bundle bundle(String key, int value) {
		Bundle b = new Bundle();
		b.putInt(key, value);
		return b;
	}

	@Test
	public void eachCallSendsItsCodeAndArgumentsAndReadsTheReply() throws Exception {
		StringBuilder read = new StringBuilder();
		Binder service = new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
				// enforceInterface throws if the proxy wrote a different interface token, which
				// fails the call.
				data.enforceInterface("com.skubit.android.billing.IBillingService");
				read.append(code);
				for (char c : ARGS[code].toCharArray())
					read.append(',').append(c == 'i' ? data.readInt() : c == 's' ? data.readString()
							: data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data).getInt("req"));
				read.append(';');
				reply.writeNoException();
				// Codes 3 and 5 reply with flag 1 and a Bundle whose "code" is code × 10 (30, 50).
				// Code 4 replies flag 0, so getPurchases must return null. The other codes reply
				// the int code × 10.
				if (code == 3 || code == 5) {
					reply.writeInt(1);
					bundle("code", code * 10).writeToParcel(reply, 0);
				} else
					reply.writeInt(code == 4 ? 0 : code * 10);
				return true;
			}
		};
		BillingServiceProxy proxy = new BillingServiceProxy(service);
		// The reply is 10, which is nonzero, so the result is true. The false argument went out as
		// 0, logged as "1,0".
		assertTrue(proxy.setBillingEnabled(false));
		assertEquals(20, proxy.isBillingSupported(3, "pkg", "inapp"));
		// Null and non-null request bundles both go out as code 3 and are logged as null and 7.
		assertEquals(30, proxy.sendBillingRequest(3, "pkg", "subs", null).getInt("code"));
		assertEquals(30, proxy.sendBillingRequest(3, "pkg", "subs", bundle("req", 7)).getInt("code"));
		assertNull(proxy.getPurchases(3, "pkg", "inapp", null, "skus"));
		assertEquals(50, proxy.getBuyIntent(3, "pkg", "sku1", "inapp").getInt("code"));
		assertEquals(60, proxy.consumePurchase(3, "pkg", "tok"));
		assertEquals("1,0;2,3,pkg,inapp;3,3,pkg,subs,null;3,3,pkg,subs,7;4,3,pkg,inapp,null,skus;"
				+ "5,3,pkg,sku1,inapp;6,3,pkg,tok;", read.toString());
	}
}
