// Stand-in for the 2D engine's tiled texture region: tile size, tile count and a flip flag.
package org.anddev.andengine.opengl.c.c;

import org.anddev.andengine.opengl.c.a.a.a_2;

public class d extends b_2 {
	private final int tileCount;
	private final Object textureBuffer = new Object();
	private boolean flipped;

	/** Width and height are one tile's. */
	public d(a_2 atlas, String assetName, int tileWidth, int tileHeight, int tileCount) {
		super(atlas, assetName, tileWidth, tileHeight);
		this.tileCount = tileCount;
	}

	public void a(boolean flipped) { this.flipped = flipped; } // sets the horizontal flip
	public boolean h() { return flipped; } // whether it is flipped horizontally
	public Object g() { return textureBuffer; } // its texture buffer
	public int getTileCount() { return tileCount; }
}
