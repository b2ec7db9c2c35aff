// Stand-in for the 2D engine's texture region: a size on an atlas.
package org.anddev.andengine.opengl.c.c;

import org.anddev.andengine.opengl.c.a.a.a_2;

public class b_2 {
	private final a_2 atlas;
	private final String assetName;
	private final int width, height;

	public b_2(a_2 atlas, String assetName, int width, int height) {
		this.atlas = atlas;
		this.assetName = assetName;
		this.width = width;
		this.height = height;
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public a_2 getAtlas() { return atlas; }
	public String getAssetName() { return assetName; }
}
