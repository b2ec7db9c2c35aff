/*
 * Keeps a downloaded promo config and promo image current, with all state between runs kept in
 * SharedPreferences. checkPromo counts days to decide whether the config is stale. fetchConfig
 * downloads the config through PromoConfigHandler, which calls back into parseConfig. parseConfig
 * stores the settings and image name, and when the image is new or not yet downloaded, fetchImage
 * requests it through PromoImageDownloader. Both handlers read fields set here, so checkPromo must
 * be called first.
 */
package com.tordaria.PegPuzzle2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Date;

import org.json.JSONObject;

public class PromoManager {
	Context context;
	AsyncHttpClient client;
	SharedPreferences prefs;
	// The library holds a finished request's handler weakly: kept here until it has answered
	AsyncHttpResponseHandler responseHandler;

	// constructor
	public PromoManager(final Context context, final SharedPreferences prefs) {
		super();
		this.context = context;
		this.prefs = prefs;
		this.client = new AsyncHttpClient();
		// packageName and platform select this app's entry inside the config JSON.
		this.packageName = this.getClass().getPackage().getName();
		this.platform = StoreConfig.getStoreName();
	}

	JSONObject configJson;
	int today;
	String packageName;
	String platform;

	/**
	 * Entry point to start promo system. Checks if we need to download new
	 * config or image. If not, returns.
	 */
	public void checkPromo() {

		// Check if config or image has expired (config goes first)
		today = (int) (new Date().getTime() / 86400000L); // days since 1970, so months don't wrap
		// Both values default to 0, so the first run always fetches the config.
		final int lastlaunch = prefs.getInt("p_lastlaunch", 0);
		final int frequency = prefs.getInt("p_frequency", 0);

		// Log some diagnostic messages
		final String TAG = "promo";
		Log.d(TAG, "Setting up promo system");
		Log.d(TAG, "  Today: " + today + ", lastLaunch: " + lastlaunch
				+ ", frequency: " + frequency);

		// The fetch is skipped only when 0 <= today - lastlaunch < frequency. With lastlaunch
		// 19000 and frequency 7, day 19003 skips and day 19007 fetches. A clock set back makes the
		// difference negative, which also fetches.
		if (today - lastlaunch < frequency && today - lastlaunch >= 0) {
			Log.d(TAG, "  --> Promo config does not need updating");
			/*
			 * If the config has managed to download but the image has not yet
			 * downloaded, we'll try downloading the image again.
			 */
			if (!prefs.getBoolean("p_isimageupdated", false)) {
				fetchImage();
			}
		} else {
			Log.d(TAG, "  --> Promo config out of date");
			fetchConfig();
		}
	}

	/**
	 * Downloads the config JSON. If it succeeds, parses it.
	 */
	private void fetchConfig() {
		// Construct config url, fetch async
		final String configUrl = prefs.getString("p_configurl",
				"http://www.promo.example/promosystem/")
				+ prefs.getString("p_configname", "config.html");
		Log.d("promo", "  Fetching JSON config from: " + configUrl);
		// Storing the handler in the field keeps it reachable until it answers; a later request
		// replaces it.
		client.get(configUrl, responseHandler = new PromoConfigHandler(this));
	}

	/**
	 * Parses the downloaded JSON. If it contains a new image, it triggers an
	 * image download.
	 */
	final void parseConfig() {

		// Parse the JSON
		Log.d("promo", "  Parsing JSON config: ");
		// Read before anything is written, so the comparison below is against the image named by
		// the earlier config.
		String oldImgName = prefs.getString("p_imgname", "");
		SharedPreferences.Editor ed;
		int frequency;
		String rootUrl;
		String configName;
		String imageFolder;
		String imgName = "error";
		String targetUrl = "error";
		ed = prefs.edit();

		/*
		 * Retrieve all data; any failure is logged and leaves the image name
		 * as "error".
		 */
		try {
			frequency = configJson.getInt("frequency");
			rootUrl = configJson.getString("rooturl");
			configName = configJson.getString("configname");
			imageFolder = configJson.getString("imagefolder");
			Log.d("promo", "  Setting promo preferences. Frequency: "
					+ frequency + ", rooturl: " + rootUrl);
			ed.putInt("p_frequency", frequency);
			ed.putString("p_configurl", rootUrl);
			ed.putString("p_configname", configName);
			ed.putString("p_imagefolder", imageFolder);
			// Committed before the package lookup, so frequency and URLs are saved even when the
			// config has no entry for this app.
			ed.commit();

			// Only enter here if image name and url successfully downloaded
			final JSONObject pjson = configJson.getJSONObject(this.packageName);
			final JSONObject pmap2 = pjson.getJSONObject(this.platform);
			imgName = pmap2.getString("img");
			targetUrl = pmap2.getString("url");

		} catch (Throwable e) {
			Log.e("promo", "  ! Error extracting data from JSON:"
					+ e.toString());
			e.printStackTrace();
		}

		/*
		 * Error handling whenever compulsory information is missing
		 */
		if (imgName.equalsIgnoreCase("error")) {
			Log.e("promo", "  ! Image name is \"error\", aborting");
		} else {

			/*
			 * Comparison block to trigger download if we got a "new" Image. If
			 * we've already downloaded the newest image, don't download it.
			 */
			Log.d("promo", "  Checking promo settings:");
			Log.d("promo", "  --> Old image: " + oldImgName
					+ ", new image: " + imgName);
			// Names are compared ignoring case, so a change of case alone doesn't trigger a
			// download.
			if (imgName.equalsIgnoreCase(oldImgName) == false) {
				Log.d("promo",
						"  --> Image changed. Setting promo preferences. Image: "
								+ imgName + ", target: " + targetUrl);

				// Store the new image name and target url before downloading
				ed.putBoolean("p_isimageupdated", false);
				ed.putString("p_imgname", imgName);
				ed.putString("p_targeturl", targetUrl);
				ed.commit();
				fetchImage();
			} else {
				Log.d("promo", "  Promo image unchanged at: "
						+ oldImgName);
				// Retry the image download if it has not completed yet
				if (prefs.getBoolean("p_isimageupdated", false) == false) {
					fetchImage();
				}
			}
		}
	}

	private void fetchImage() {
		Log.d("promo", "  Promo image needs updating");
		// Download image
		final String imgName = prefs.getString("p_imgname", "");
		// Needs a stored image name that is neither empty nor the error marker.
		if (!imgName.equalsIgnoreCase("") && !imgName.equalsIgnoreCase("error")) {
			String configUrl = prefs.getString("p_configurl",
					"http://www.promo.example/promosystem/");
			// The image URL is the stored root URL, then the image folder ("images/" by default),
			// then the file name; the config name is not part of it.
			String imageUrl = configUrl
					+ prefs.getString("p_imagefolder", "images/")
					+ imgName;
			// Only image/png responses are passed as allowed to the downloader.
			final String[] allowedContentTypes = new String[] { "image/png" };
			Log.d("promo", "  Fetching promo image from: " + imageUrl);
			client.get(imageUrl, responseHandler = new PromoImageDownloader(this,
					allowedContentTypes, imageUrl));
		} else {
			Log.e("promo",
					"  ! Error fetching promo image, did not find image name in preferences");
			Log.e("promo", "  ! Image name is " + imgName + ", aborting");
		}
	}

	public void cancelDownloads() {
		// Asks the client to cancel requests tied to this context, interrupting ones already
		// running.
		client.cancelRequests(context, true);
	}

}
