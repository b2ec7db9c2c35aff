/*
 * On click, marks gameRated true in PPPrefs, opens the edition's store page through an ACTION_VIEW
 * intent, then closes the exit splash activity.
 */
package com.tordaria.PegPuzzle2;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateLinkClickListener implements View.OnClickListener {

	
	final PegPuzzleExitSplashActivity activity;
	
	RateLinkClickListener(PegPuzzleExitSplashActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {

		
	    SharedPreferences preferences = activity.getSharedPreferences("PPPrefs", Context.MODE_PRIVATE);
	    
	    SharedPreferences.Editor editor = preferences.edit();
	      
	    
	    editor.putBoolean("gameRated", true);
	  	
		
		 
		
		
		// The flag is committed before startActivity, so it is already saved if that call throws.
		editor.commit();
		
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Every edition other than Edition.FREE uses the "paid" key.
		if (StoreConfig.edition == Edition.FREE) {
			intent.setData(Uri.parse(StoreConfig.getStoreUrl("free", activity.getResources())));
		} else {
			intent.setData(Uri.parse(StoreConfig.getStoreUrl("paid", activity.getResources()))); 
		}
		activity.startActivity(intent);
		
		activity.finish();

	}

}
