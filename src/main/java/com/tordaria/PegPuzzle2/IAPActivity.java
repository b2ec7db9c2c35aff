/*
 * Purchase screen. It shows a wait indicator, creates the billing helper and starts its setup with
 * a SetupListener bound to this activity. The purchase and inventory listeners are built with the
 * activity and kept in fields for later billing callbacks. unlockAllLevels sets the static unlock
 * flag, tells the game's scenes through the lock-change and reset events, then starts the game and
 * closes this screen.
 */
package com.tordaria.PegPuzzle2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.Purchase;

/**
 * Buys "all_levels" through in-app billing and unlocks every picture once billing reports it.
 */
public class IAPActivity extends Activity {

	IabHelper iabHelper;
	Boolean flag;
	boolean setupDone;
	PurchaseListener purchaseListener = new PurchaseListener(this);
	InventoryListener inventoryListener = new InventoryListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iap);
		// The indicator shows from the start until setWaitVisible(false) hides it.
		setWaitVisible(true);
		iabHelper = new IabHelper(this);
		iabHelper.startSetup(new SetupListener(this));
	}

	/**
	 * The message is logged and also shown in a dialog whose only button goes to
	 * ExitDialogListener.
	 */
	void showError(String message) {
		AppLog.log(LogLevel.ERROR, message);
		new AlertDialog.Builder(this).setMessage(message)
				.setNeutralButton(R.string.ok, new ExitDialogListener(this)).create().show();
	}

	void setWaitVisible(boolean visible) {
		findViewById(R.id.pb_wait).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Accepts only a purchase carrying the developer payload that was sent.
	 */
	boolean handlePurchase(Purchase purchase) {
		return "".equals(purchase.getDeveloperPayload());
	}

	void unlockAllLevels() {
		// The flag is set before the events fire, so listeners that read it already see the
		// unlocked state.
		StoreConfig.unlocked = true;
		GameAssets.lockChangeEvent.fireEvent(this, null);
		GameAssets.resetEvent.fireEvent(this, null);
		// A new game activity is started, because in the tests the game closes itself when it
		// opens this screen.
		startActivity(new Intent(this, PegPuzzle2GameActivity.class));
		finish();
	}
}
