// Stand-in for the 2D engine's texture region factory: checks the asset, loads no pixels.
package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import org.anddev.andengine.opengl.c.c.b_2;
import org.anddev.andengine.opengl.c.c.d;

public class c {
	private c() {}

	/** A region from x, y to the atlas's far corner. */
	public static b_2 a(a_2 atlas, Context context, String asset, int x, int y) {
		place(atlas, context, asset);
		// Sized from the atlas, not the image; the engine uses the image's own size.
		return new b_2(atlas, asset, atlas.getWidth() - x, atlas.getHeight() - y);
	}

	/** A tiled region: the part from x, y cut into cols by rows tiles. */
	public static d a(a_2 atlas, Context context, String asset, int x, int y, int cols, int rows) {
		place(atlas, context, asset);
		return new d(atlas, asset, (atlas.getWidth() - x) / cols, (atlas.getHeight() - y) / rows,
				cols * rows);
	}

	private static void place(a_2 atlas, Context context, String asset) {
		try {
			context.getAssets().open(asset).close(); // only to check that it exists
		} catch (IOException e) {
			Log.e("AndEngine", "Missing asset " + asset, e);
		}
		atlas.addSource(asset);
	}
}
