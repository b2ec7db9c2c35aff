// Stand-in for the 2D engine's music factory: checks the asset and registers the music.
package org.anddev.andengine.a.a;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.c.Manager;

public class b {
	private b() {}

	/** Music for the asset, added to the manager; IOException when the asset is missing. */
	public static a a(Manager<a> manager, Context context, String asset) throws IOException {
		context.getAssets().open(asset).close(); // only to check that it exists
		a music = new a(asset);
		manager.a(music);
		return music;
	}
}
