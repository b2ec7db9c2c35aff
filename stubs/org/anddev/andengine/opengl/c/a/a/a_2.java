// Stand-in for the 2D engine's texture atlas: a size and the asset names placed on it.
package org.anddev.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.opengl.c.f;

public class a_2 {
	private final int width, height;
	private final List<String> sources = new ArrayList<>();

	public a_2(int width, int height, f options) { this(width, height, b.RGBA_8888, options); }

	public a_2(int width, int height, b format, f options) {
		this.width = width;
		this.height = height;
	}

	public void h() { sources.clear(); } // clears its sources
	void addSource(String assetName) { sources.add(assetName); }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public List<String> getSources() { return Collections.unmodifiableList(sources); }
}
