/*
 * Screen that shows the saved music, peg-sound and star-sound levels on three seek bars and gives
 * OK and Cancel to one shared listener. Each bar starts at its saved value, or at 100 when nothing
 * has been saved yet.
 */
package com.tordaria.PegPuzzle2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.SeekBar;

/**
 * Music, peg-sound and star-sound levels, in percent.
 */
public class GameSettingsActivity extends Activity {

	SharedPreferences prefs;
	SeekBar musicBar;
	SeekBar soundBar;
	SeekBar starSoundBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// The game and splash screens open the same preferences file, so they read the levels kept
		// here.
		prefs = getSharedPreferences("PPPrefs", MODE_PRIVATE);
		musicBar = (SeekBar) findViewById(R.id.sb_music);
		soundBar = (SeekBar) findViewById(R.id.sb_sound);
		starSoundBar = (SeekBar) findViewById(R.id.sb_starsound);
		musicBar.setProgress(prefs.getInt("MusicLevel", 100));
		// The peg-sound bar uses the "AnimalSoundLevel" key, and anything that writes this level
		// must use the same key.
		soundBar.setProgress(prefs.getInt("AnimalSoundLevel", 100));
		starSoundBar.setProgress(prefs.getInt("StarSoundLevel", 100));
		// One listener instance, given this activity, serves both buttons.
		SettingsClickListener listener = new SettingsClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(listener);
		findViewById(R.id.btn_cancel).setOnClickListener(listener);
	}
}
