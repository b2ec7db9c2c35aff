// Stand-in for the 2D engine's font: keeps its size, renders nothing.
package org.anddev.andengine.opengl.b;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.c.a.a.a_2;

public class a {
	private final float size;

	/**
	 * Only the size is kept.
	 */
	public a(a_2 atlas, Typeface typeface, float size, boolean antialias, int color) {
		this.size = size;
	}

	public float getSize() { return size; }
}
