// Stand-in for the 2D engine's sound: keeps volume and play state, plays nothing.
package org.anddev.andengine.a.b;

public class a {
	private final String assetName;
	private float volume = 1;
	private int playCount;
	private boolean playing, released;

	public a(String assetName) { this.assetName = assetName; }
	public void a(float volume) { this.volume = volume; } // sets the volume
	public void f() { playCount++; playing = true; } // plays
	public void c() { playing = false; } // stops
	public void d() { playing = false; released = true; } // releases
	public float getVolume() { return volume; }
	public int getPlayCount() { return playCount; }
	public boolean isPlaying() { return playing; }
	public boolean isReleased() { return released; }
	public String getAssetName() { return assetName; }
}
