/*
 * Saves a downloaded promo image. On success the bytes go to an app-private file named after the
 * last path segment of imageUrl. "p_isimageupdated" is set true in promo.prefs only after that
 * write and close finish, so a failed save leaves the flag untouched.
 */
package com.tordaria.PegPuzzle2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.io.FileOutputStream;

import org.apache.http.Header;

class PromoImageDownloader extends com.loopj.android.http.BinaryHttpResponseHandler {
    private final String imageUrl;
    final PromoManager promo;

    /**
     * imageUrl is kept so the saved file can be named after its last path segment.
     */
    PromoImageDownloader(PromoManager promo, String [] allowedContentTypes, String imageUrl) {
        super(allowedContentTypes);
        this.promo = promo;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onSuccess(byte [] image) {
        String fileName = Uri.parse(imageUrl).getLastPathSegment();
        Log.d("tordaria", "  --> Promo image " + fileName + " downloaded, saving...");

        try {
            // An existing file of that name is replaced rather than appended to.
            try (FileOutputStream out = promo.context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
                out.write(image);
            }
            SharedPreferences.Editor editor = promo.prefs.edit();
            editor.putBoolean("p_isimageupdated", true);
            editor.commit();
            Log.d("tordaria", "  --> Promo image " + fileName + " saved");
        } catch (Exception e) {
            Log.e("tordaria", "  ! Failed to save image: " + e.toString());
        }
    }

    @Override
    public void onFailure(int statusCode, Header [] headers, byte [] body, Throwable error) {
        // On a download failure nothing is written and the flag stays as it was.
        Log.e("tordaria", "  ! Failed to download image: " + error.toString());
    }
}
