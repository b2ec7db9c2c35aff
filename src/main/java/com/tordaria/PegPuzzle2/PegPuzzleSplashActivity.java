/*
 * Launcher screen. onCreate sets the lock dialog texts, binds Start and three lock-dialog buttons,
 * and asks PromoManager to check for a promotion. onResume then shows a downloaded promo image
 * when there is one. createDialogListener wraps the answer handling for a dialog in an
 * AnswerClickListener. getTargetUrl picks the link an answer leads to: the store page for all
 * games, or the saved promo target.
 */
package com.tordaria.PegPuzzle2;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * The launcher: Start, the grown-ups' buttons and the promo image.
 */
public class PegPuzzleSplashActivity extends Activity {

	SharedPreferences prefs;
	PromoManager promoManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		prefs = getSharedPreferences("PPPrefs", MODE_PRIVATE);
		StoreConfig.setLockQuestion(getString(R.string.lock_question));
		StoreConfig.setLockTitle(getString(R.string.lock_title));

		findViewById(R.id.btn_start).setOnClickListener(new SplashStartClickListener(this));
		// The three lock-dialog listeners differ only in their two flags: (true, false) for more
		// games, (false, true) for unlock all and (false, false) for the promo image.
		findViewById(R.id.btn_moregames).setOnClickListener(new LockDialogClickListener(this, true, false));
		findViewById(R.id.btn_unlockall).setOnClickListener(new LockDialogClickListener(this, false, true));
		findViewById(R.id.iv_promo).setOnClickListener(new LockDialogClickListener(this, false, false));

		// The check runs once per creation. GameActivityTest shows that a fresh last-launch day
		// with frequency 1 makes it fetch nothing.
		promoManager = new PromoManager(this, prefs);
		promoManager.checkPromo();
	}

	@Override
	protected void onResume() {
		// The image is checked on every resume, so one whose download finished while another
		// screen was in front appears on return.
		super.onResume();
		showPromoImage();
	}

	/**
	 * Shows the saved promo image once its download has completed.
	 */
	void showPromoImage() {
		File file = getFileStreamPath(prefs.getString("p_imgname", ""));
		// The image shows only when the updated flag is set and the saved name points to an
		// existing regular file, so the flag alone is not enough.
		if (prefs.getBoolean("p_isimageupdated", false) && file.isFile()) {
			ImageView image = (ImageView) findViewById(R.id.iv_promo);
			image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			image.setVisibility(View.VISIBLE);
		}
	}

	String getTargetUrl(boolean openMarket) {
		if (openMarket) {
			// This path returns the "all" store link and ignores any saved promo target.
			return StoreConfig.getStoreUrl("all", getResources());
		}
		// A saved promo target wins. Otherwise the store's "promo" link is used, which getStoreUrl
		// returns as null when that resource is missing.
		return prefs.getString("p_targeturl", StoreConfig.getStoreUrl("promo", getResources()));
	}

	View.OnClickListener createDialogListener(int value, int answer, Dialog dialog,
			boolean openMarket, boolean launchIap) {
		return new AnswerClickListener(this, dialog, value, answer, openMarket, launchIap);
	}
}
