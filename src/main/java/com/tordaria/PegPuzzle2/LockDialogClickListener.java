package com.tordaria.PegPuzzle2;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

class LockDialogClickListener implements View.OnClickListener {
	final PegPuzzleSplashActivity activity;
	private final boolean withIntro;
	private final boolean withAds;

	LockDialogClickListener(final PegPuzzleSplashActivity activity,
			final boolean withIntro, final boolean withAds) {
		this.activity = activity;
		this.withIntro = withIntro;
		this.withAds = withAds;
	}

	@Override
	public void onClick(final View view) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.lock);
		dialog.setTitle(StoreConfig.getCampaignKey());

		Random random = new Random();
		int a = random.nextInt(3) + 1;
		int b = random.nextInt(4) + 1;
		int d = a + b;
		TextView tv = (TextView) dialog.findViewById(R.id.tv_question);
		tv.setText(a + " + " + b + " = ?");

		((Button) dialog.findViewById(R.id.button1)).setOnClickListener(activity
				.createDialogListener(1, d, dialog, withIntro, withAds));
		((Button) dialog.findViewById(R.id.button2)).setOnClickListener(activity
				.createDialogListener(2, d, dialog, withIntro, withAds));
		((Button) dialog.findViewById(R.id.button3)).setOnClickListener(activity
				.createDialogListener(3, d, dialog, withIntro, withAds));
		((Button) dialog.findViewById(R.id.button4)).setOnClickListener(activity
				.createDialogListener(4, d, dialog, withIntro, withAds));
		((Button) dialog.findViewById(R.id.button5)).setOnClickListener(activity
				.createDialogListener(5, d, dialog, withIntro, withAds));
		((Button) dialog.findViewById(R.id.button6)).setOnClickListener(activity
				.createDialogListener(6, d, dialog, withIntro, withAds));
		((Button) dialog.findViewById(R.id.button7)).setOnClickListener(activity
				.createDialogListener(7, d, dialog, withIntro, withAds));
		((Button) dialog.findViewById(R.id.button8)).setOnClickListener(activity
				.createDialogListener(8, d, dialog, withIntro, withAds));
		((Button) dialog.findViewById(R.id.button9)).setOnClickListener(activity
				.createDialogListener(9, d, dialog, withIntro, withAds));

		dialog.show();
	}
}
