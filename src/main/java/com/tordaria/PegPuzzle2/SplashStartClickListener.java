/*
 * Leaves the splash screen when tapped: it goes to the intro activity while the showIntro
 * preference is true, which is the default, and otherwise straight to the game.
 */
package com.tordaria.PegPuzzle2;

import android.content.Intent;
import android.view.View;

class SplashStartClickListener implements View.OnClickListener {
	final PegPuzzleSplashActivity activity;

	SplashStartClickListener(final PegPuzzleSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		final boolean showIntro = activity.prefs
				.getBoolean("showIntro", true);
		if (showIntro) {
			activity.startActivity(new Intent(activity,
					PegPuzzleIntroActivity.class));
			// Both branches finish the splash activity, so pressing back does not return to it.
			activity.finish();
		} else {
			activity.startActivity(new Intent(activity,
					PegPuzzle2GameActivity.class));
			activity.finish();
		}
	}
}
