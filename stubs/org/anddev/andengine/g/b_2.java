// Stand-in for the 2D engine's debug log.
package org.anddev.andengine.g;

import android.util.Log;

public class b_2 {
	private b_2() {}

	/** Logs the error. */
	public static void a(Throwable error) {
		Log.e("AndEngine", String.valueOf(error.getMessage()), error);
	}
}
