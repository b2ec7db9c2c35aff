/*
 * Exit screen with three buttons, each given a listener bound to this activity: one to rate, one
 * to decline and one to be asked later. The game opens this screen on leaving only while
 * "gameRated" is false.
 */
package com.tordaria.PegPuzzle2;

import android.app.Activity;
import android.os.Bundle;

/**
 * Asks for a rating when the game is left.
 */
public class PegPuzzleExitSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);
		findViewById(R.id.btn_rate).setOnClickListener(new RateLinkClickListener(this));
		findViewById(R.id.btn_nothanks).setOnClickListener(new RateClickListener(this));
		findViewById(R.id.btn_later).setOnClickListener(new GameCountClickListener(this));
	}
}
