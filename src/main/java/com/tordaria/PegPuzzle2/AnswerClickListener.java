/*
 * Handles a tap on one answer button of the lock dialog. The dialog is always dismissed. Only when
 * the button's value equals the expected answer does it go on, and the two flags then decide
 * whether it opens the store link, starts the in-app purchase screen, or opens the plain target
 * link.
 */
package com.tordaria.PegPuzzle2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AnswerClickListener implements View.OnClickListener {
	final PegPuzzleSplashActivity activity;
	private final Dialog dialog;
	private final int value;
	private final int answer;
	private final boolean openMarket;
	private final boolean launchIap;

	AnswerClickListener(final PegPuzzleSplashActivity activity,
			final Dialog dialog, final int value, final int answer,
			final boolean openMarket, final boolean launchIap) {
		this.activity = activity;
		this.dialog = dialog;
		this.value = value;
		this.answer = answer;
		this.openMarket = openMarket;
		this.launchIap = launchIap;
	}

	@Override
	public void onClick(final View view) {
		dialog.dismiss();
		if (value == answer) { // Only act on the correct answer
			if (openMarket) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(activity
						.getTargetUrl(openMarket)));
				activity.startActivity(i);
			}
			// If both flags are set, the store link opens first, then the purchase screen starts
			// and this activity finishes.
			if (launchIap) {
				final Intent i = new Intent(activity, IAPActivity.class);
				activity.startActivity(i);
				activity.finish();
			}
			// With neither flag set, the link comes from getTargetUrl(false).
			if (!openMarket && !launchIap) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(activity
						.getTargetUrl(openMarket)));
				activity.startActivity(i);
			}
		}
	}
}
