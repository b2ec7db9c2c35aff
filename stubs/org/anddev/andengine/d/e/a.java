// Stand-in for the 2D engine's animated sprite: steps through its region's tiles, renders nothing.
package org.anddev.andengine.d.e;

public class a extends d {
	private final org.anddev.andengine.opengl.c.c.d tiledRegion;
	private boolean animating;
	private long frameMs;
	private float sinceFrameMs;
	private int tileIndex;

	public a(float x, float y, org.anddev.andengine.opengl.c.c.d tiledRegion) {
		super(x, y, tiledRegion);
		this.tiledRegion = tiledRegion;
	}

	/** Starts stepping through the tiles from the first, one every frameMs, looping. */
	public void a(long frameMs) {
		this.frameMs = frameMs;
		animating = frameMs > 0;
		sinceFrameMs = 0;
		tileIndex = 0;
	}

	public void f() { animating = false; } // stops the animation, keeping the current tile
	public org.anddev.andengine.opengl.c.c.d C() { return tiledRegion; } // its tiled region
	public boolean isAnimationRunning() { return animating; }
	public int getCurrentTileIndex() { return tileIndex; }

	@Override
	public void onUpdate(float seconds) {
		super.onUpdate(seconds);
		if (animating) {
			sinceFrameMs += seconds * 1000f;
			while (sinceFrameMs >= frameMs) {
				sinceFrameMs -= frameMs;
				tileIndex = (tileIndex + 1) % Math.max(1, tiledRegion.getTileCount());
			}
		}
	}
}
