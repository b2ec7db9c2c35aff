/*
 * On click, writes delayedTrackingRating true, ratingChoice 0 and gameRated true into PPPrefs,
 * then closes the exit splash activity without opening any link.
 */
package com.tordaria.PegPuzzle2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class RateClickListener implements View.OnClickListener {

	
	
	final PegPuzzleExitSplashActivity activity;
	
	RateClickListener(PegPuzzleExitSplashActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {

		
	    SharedPreferences preferences = activity.getSharedPreferences("PPPrefs", Context.MODE_PRIVATE);
	    
	    SharedPreferences.Editor editor = preferences.edit();
	      
	    
	    editor.putBoolean("delayedTrackingRating", true);
	    
	  		editor.putInt("ratingChoice", 0);
	  		editor.putBoolean("gameRated", true);
	  	
		
		 
		
		
		// One commit applies all three values together before finish runs.
		editor.commit();
		

		
		activity.finish();

	}

}
