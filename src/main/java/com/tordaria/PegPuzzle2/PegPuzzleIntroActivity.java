/*
 * Intro screen. Creating it already saves showIntro as false, so leaving without pressing Play
 * still counts as having seen it.
 */
package com.tordaria.PegPuzzle2;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown once, before the first game.
 */
public class PegPuzzleIntroActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);
		getSharedPreferences("PPPrefs", MODE_PRIVATE).edit().putBoolean("showIntro", false).commit();
		findViewById(R.id.btn_play).setOnClickListener(new IntroPlayListener(this));
	}
}
