/*
 * Handles the end of in-app billing setup by setting activity.flag: false on failure, with an
 * error shown, or true on success. On success it then starts the asynchronous inventory query with
 * activity.inventoryListener, which therefore finds flag already set.
 */
package com.tordaria.PegPuzzle2;

import android.util.Log;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;

class SetupListener implements IabHelper.OnIabSetupFinishedListener {
    final IAPActivity activity;

    SetupListener(IAPActivity iapactivity) {
    	this.activity=iapactivity;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        Log.d("IAP", "Setup finished.");

        if (!result.b()) {
        	activity.flag = false;
            // Oh no, there was a problem.
        	activity.showError("Problem setting up in-app billing: " + result);
            return;
        }
        activity.flag = true;
        Log.d("IAP", "Setup successful. Querying inventory.");
        activity.iabHelper.queryInventoryAsync(activity.inventoryListener);
    }
}
