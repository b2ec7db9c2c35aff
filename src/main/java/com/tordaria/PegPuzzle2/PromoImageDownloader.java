package com.tordaria.PegPuzzle2;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.io.FileOutputStream;

import org.apache.http.Header;

class PromoImageDownloader extends com.loopj.android.http.BinaryHttpResponseHandler {
    private final String imageUrl;
    final PromoManager activity;

    /**
     * astring goes to the superclass unchanged; s is kept so the saved file can be named after its
     * last path segment.
     */
    PromoImageDownloader(PromoManager promomanager, String [] astring, String s) {
        super(astring);
        activity = promomanager;
        imageUrl = s;
    }

    @Override
    public void onSuccess(byte [] abyte0) {
        // The local file name is the URL's last path segment, so two URLs ending in the same
        // segment write to the same file.
        String s = Uri.parse(imageUrl).getLastPathSegment();
        Log.d("tordaria", (new StringBuilder("  --> Promo image ")).append(s).append(" downloaded, saving...").toString());

        try {
            // Mode 0 is Context.MODE_PRIVATE, so an existing file of that name is replaced rather
            // than appended to.
            try (FileOutputStream fileoutputstream = activity.context.openFileOutput(s, 0)) {
                fileoutputstream.write(abyte0);
            }
            // The flag is set only after the bytes are written and the stream closed. Any
            // exception skips it and is only logged.
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean("p_isimageupdated", true);
            editor.commit();
            Log.d("tordaria", (new StringBuilder("  --> Promo image ")).append(s).append(" saved").toString());
        } catch (Exception exception) {
            Log.e("tordaria", (new StringBuilder("  ! Failed to save image: ")).append(exception.toString()).toString());
        }
    }

    @Override
    public void onFailure(int i, Header [] aheader, byte [] abyte0, Throwable throwable) {
        Log.e("tordaria", (new StringBuilder("  ! Failed to download image: ")).append(throwable.toString()).toString());
    }
}
