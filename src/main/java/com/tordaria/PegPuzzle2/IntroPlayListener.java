/*
 * Click handler for the intro screen's play control: it starts PegPuzzle2GameActivity and finishes
 * the intro activity, so Back does not return to it.
 */
package com.tordaria.PegPuzzle2;

import android.content.Intent;
import android.view.View;

class IntroPlayListener implements View.OnClickListener 
{
    final PegPuzzleIntroActivity activity;
	
    IntroPlayListener(PegPuzzleIntroActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity, PegPuzzle2GameActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
