/*
 * Receives the inventory result that SetupListener requests and decides whether to unlock or to
 * buy. Owning a verified "all_levels" purchase sets setupDone and unlocks all levels. Otherwise it
 * hides the wait indicator, and if activity.flag shows that setup succeeded, it starts a purchase
 * flow for "all_levels" with request code 10001 and activity.purchaseListener.
 */
package com.tordaria.PegPuzzle2;

import android.util.Log;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

class InventoryListener implements IabHelper.QueryInventoryFinishedListener {
    final IAPActivity activity;

    InventoryListener(IAPActivity iapactivity) {
    	this.activity=iapactivity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Log.d("IAP", "Query inventory finished.");

        // Is it a failure?
        if (result.c()) {
        	activity.showError("Failed to query inventory: " + result);
            return;
        }

        Log.d("IAP", "Query inventory was successful.");

        // Do we have the premium upgrade?
        Purchase premiumPurchase = inventory.a("all_levels");
        // The null check runs first, so handlePurchase never receives null; setupDone is true only
        // when the purchase exists and handlePurchase accepts it.
        activity.setupDone = (premiumPurchase != null && activity.handlePurchase(premiumPurchase));
        Log.d("IAP", "User is " + (activity.setupDone ? "PREMIUM" : "NOT PREMIUM"));

        if(activity.setupDone) {
        	activity.unlockAllLevels();
        	return;
        }
        
        activity.setWaitVisible(false);

        Log.d("IAP", "Initial inventory query finished; enabling main UI.");
        Log.d("IAP", "Launching purchase flow for upgrade.");

        // flag is a Boolean with three states: null until SetupListener runs, then false or true.
        // This null check must come first, or unboxing in the next test would throw.
        if (activity.flag == null) {
            activity.showError("Billing Setup is not completed yet");
            return;
        }
        if (!activity.flag) {
            activity.showError("Billing Setup failed");
            return;
        }
        activity.setWaitVisible(true);
        activity.iabHelper.launchPurchaseFlow(activity, "all_levels", 10001, activity.purchaseListener, "");
    }
}
