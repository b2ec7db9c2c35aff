// Stand-in for the in-app billing helper that answers unpaid: setup succeeds, the inventory owns
// nothing and every purchase flow fails, each answer posted to the main looper. Only a test's own
// call to the static methods below records a purchase or lets the next flow succeed.
package org.onepf.oms.appstore.googleUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	private static final List<Purchase> owned = new ArrayList<>();
	private static Purchase nextPurchase;

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());

	/**
	 * The library's helper also takes the app's public key and verifies purchase signatures with
	 * it; nothing is checked here.
	 */
	public IabHelper(Context context) {
		this.context = context;
	}

	public Context getContext() { return context; }

	/** For tests: the following inventories contain this purchase. */
	public static synchronized void recordOwnedPurchase(Purchase purchase) { owned.add(purchase); }

	/** For tests: the next purchase flow, only that one, ends successfully with this purchase. */
	public static synchronized void letNextPurchaseSucceed(Purchase purchase) { nextPurchase = purchase; }

	/** For tests: forget recorded purchases and any pending success. */
	public static synchronized void reset() {
		owned.clear();
		nextPurchase = null;
	}

	private static synchronized Inventory ownedInventory() {
		Inventory inventory = new Inventory();
		for (Purchase p : owned) inventory.addPurchase(p);
		return inventory;
	}

	private static synchronized Purchase takeNextPurchase() {
		Purchase p = nextPurchase;
		nextPurchase = null;
		return p;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		main.post(() -> {
			if (listener != null) listener.onIabSetupFinished(new IabResult(RESULT_OK, "Setup successful."));
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Inventory inventory = ownedInventory();
		main.post(() -> {
			if (listener != null) listener.onQueryInventoryFinished(new IabResult(RESULT_OK, "Inventory refresh successful."), inventory);
		});
	}

	/**
	 * The library opens the store's purchase screen and reports through handleActivityResult; here
	 * the listener is posted directly, and act, sku, requestCode and payload go unused.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, final OnIabPurchaseFinishedListener listener, String payload) {
		final Purchase purchase = takeNextPurchase();
		main.post(() -> {
			if (listener == null) return;
			if (purchase != null) listener.onIabPurchaseFinished(new IabResult(RESULT_OK, "Success"), purchase);
			else listener.onIabPurchaseFinished(new IabResult(RESULT_USER_CANCELED, "User cancelled, not paid."), null);
		});
	}
}
