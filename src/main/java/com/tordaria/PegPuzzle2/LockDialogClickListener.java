/*
 * Opens the lock dialog on a click. The dialog shows a small addition question and nine numbered
 * answer buttons. Each button gets a listener from the activity, built from the button's value,
 * the correct sum, the dialog and the two flags this listener was created with.
 */
package com.tordaria.PegPuzzle2;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

class LockDialogClickListener implements View.OnClickListener {
	final PegPuzzleSplashActivity activity;
	private final boolean openMarket;
	private final boolean launchIap;

	LockDialogClickListener(final PegPuzzleSplashActivity activity,
			final boolean openMarket, final boolean launchIap) {
		this.activity = activity;
		this.openMarket = openMarket;
		this.launchIap = launchIap;
	}

	@Override
	public void onClick(final View view) {
		// A new dialog and a new question are built on every click.
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.lock);
		dialog.setTitle(StoreConfig.getLockTitle());

		Random random = new Random();
		// a is 1 to 3 and b is 1 to 4, so the sum d is 2 to 7 and always has a matching button;
		// buttons 1, 8 and 9 never match.
		int a = random.nextInt(3) + 1;
		int b = random.nextInt(4) + 1;
		// Example: a of 2 and b of 3 give d of 5, so only button5's listener gets a value equal to
		// the answer.
		int d = a + b;
		TextView tv = (TextView) dialog.findViewById(R.id.tv_question);
		tv.setText(a + " + " + b + " = ?");

		((Button) dialog.findViewById(R.id.button1)).setOnClickListener(activity
				.createDialogListener(1, d, dialog, openMarket, launchIap));
		((Button) dialog.findViewById(R.id.button2)).setOnClickListener(activity
				.createDialogListener(2, d, dialog, openMarket, launchIap));
		((Button) dialog.findViewById(R.id.button3)).setOnClickListener(activity
				.createDialogListener(3, d, dialog, openMarket, launchIap));
		((Button) dialog.findViewById(R.id.button4)).setOnClickListener(activity
				.createDialogListener(4, d, dialog, openMarket, launchIap));
		((Button) dialog.findViewById(R.id.button5)).setOnClickListener(activity
				.createDialogListener(5, d, dialog, openMarket, launchIap));
		((Button) dialog.findViewById(R.id.button6)).setOnClickListener(activity
				.createDialogListener(6, d, dialog, openMarket, launchIap));
		((Button) dialog.findViewById(R.id.button7)).setOnClickListener(activity
				.createDialogListener(7, d, dialog, openMarket, launchIap));
		((Button) dialog.findViewById(R.id.button8)).setOnClickListener(activity
				.createDialogListener(8, d, dialog, openMarket, launchIap));
		((Button) dialog.findViewById(R.id.button9)).setOnClickListener(activity
				.createDialogListener(9, d, dialog, openMarket, launchIap));

		dialog.show();
	}
}
