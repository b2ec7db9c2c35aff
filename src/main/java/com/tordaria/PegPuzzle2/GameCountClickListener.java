/*
 * On click, increments the gameCount value stored in the PPPrefs preferences, then closes the exit
 * splash activity.
 */
package com.tordaria.PegPuzzle2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class GameCountClickListener implements View.OnClickListener {

	final PegPuzzleExitSplashActivity activity;

	GameCountClickListener(PegPuzzleExitSplashActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		SharedPreferences preferences = activity.getSharedPreferences("PPPrefs", Context.MODE_PRIVATE);

	    SharedPreferences.Editor editor = preferences.edit();

	    // A missing key reads as 0, so the first click stores 1.
	    int count = preferences.getInt("gameCount", 0);

	    editor.putInt("gameCount", count+1);

	    editor.commit();
		activity.finish();

	}

}
