/*
 * Finishes the purchase flow that InventoryListener launches. If result.c() is true or
 * handlePurchase rejects the purchase, it shows an error and hides the wait indicator. Otherwise a
 * purchase whose c() equals "all_levels" unlocks all levels.
 */
package com.tordaria.PegPuzzle2;

import android.util.Log;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Purchase;

class PurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {
	final IAPActivity activity;

	PurchaseListener(IAPActivity iapactivity) {
		activity = iapactivity;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		Log.d("IAP", "Purchase finished: " + result + ", purchase: " + purchase);

		if (result.c()) {
			activity.showError("Error purchasing: " + result);
			activity.setWaitVisible(false);
			return;
		}
		// handlePurchase runs before the SKU check, so a purchase it rejects never unlocks
		// anything.
		if (!activity.handlePurchase(purchase)) {
			activity.showError("Error purchasing. Authenticity verification failed.");
			activity.setWaitVisible(false);
			return;
		}

		Log.d("IAP", "Purchase successful.");

		if (purchase.c().equals("all_levels")) {
			// bought the premium upgrade!
			Log.d("IAP", "Purchase is premium upgrade. Congratulating user.");
			activity.unlockAllLevels();
		}
	}
}
