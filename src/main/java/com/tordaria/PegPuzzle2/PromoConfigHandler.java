/*
 * Receives the promo config download started by PromoManager. On success it records today as the
 * last fetch, stores the parsed JSON on the manager and runs parseConfig. On failure it only logs.
 */
package com.tordaria.PegPuzzle2;

import android.content.SharedPreferences;
import android.util.Log;

import org.apache.http.Header;
import org.json.JSONObject;

class PromoConfigHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	final PromoManager promo;

	PromoConfigHandler(final PromoManager promo) {
		this.promo = promo;
	}

	@Override
	public void onSuccess(final String text) {
		// Cat downloaded JSON to logcat
		Log.d("promo", "  --> JSON config downloaded:");
		Log.d("promo", text);

		/*
		 * If we've reached this point, we know that the JSON has been
		 * downloaded. No reason to re-trigger the config download if the image
		 * fails now. So we store last launch date to preferences.
		 */
		SharedPreferences.Editor ed = promo.prefs.edit();
		// promo.today is set by checkPromo before any fetch, so checkPromo must have run before
		// this handler answers.
		ed.putInt("p_lastlaunch", promo.today);
		ed.commit();

		// Load data into JSON objects
		try {
			// If the text isn't valid JSON, parseConfig is skipped, but the fetch date stays
			// stored.
			promo.configJson = new JSONObject(text);
			// Parse data
			promo.parseConfig();
		} catch (Throwable e) {
			Log.e("promo", "  ! Error parsing data into JSON: "
					+ e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final byte[] body, final Throwable error) {
		// p_lastlaunch is left unchanged here, so the next checkPromo fetches the config again.
		Log.e("promo", "  ! Failed to download JSON config:"
				+ error.toString());
		// Error, failed to download JSON (for whatever reason)
	}

}
