/*
 * Handles the settings screen buttons. Cancel sets RESULT_CANCELED. OK stores the three seek bar
 * positions in activity.prefs and fires the matching change events. Every click, even one from an
 * unmatched id, finishes the activity.
 */
package com.tordaria.PegPuzzle2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class SettingsClickListener implements android.view.View.OnClickListener {
    final GameSettingsActivity activity;

    SettingsClickListener(GameSettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
        default:
            break;

        case R.id.btn_cancel: 
            // The OK branch sets no result at all.
            activity.setResult(Activity.RESULT_CANCELED, null);
            break;

        case R.id.btn_ok: 
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putInt("MusicLevel", activity.musicBar.getProgress());
            editor.putInt("AnimalSoundLevel", activity.soundBar.getProgress());
            editor.putInt("StarSoundLevel", activity.starSoundBar.getProgress());
            // The events fire only after commit() has stored the values, so a listener that reads
            // these keys sees the new levels.
            editor.commit();
            GameAssets.musicChangeEvent.fireEvent(this, null);
            GameAssets.animalSoundLevelEvent.fireEvent(this, null);
            GameAssets.starSoundLevelEvent.fireEvent(this, null);
            break;
        }
        activity.finish();
    }
}
