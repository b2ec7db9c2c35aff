// Stand-in for the 2D engine's music: keeps volume, looping and play state, plays nothing.
package org.anddev.andengine.a.a;

public class a {
	private final String assetName;
	private boolean looping;
	private float volume = 1;
	private boolean playing, paused;

	public a(String assetName) { this.assetName = assetName; }
	public void a(boolean looping) { this.looping = looping; } // sets looping
	public void a(float volume) { this.volume = volume; } // sets the volume
	public boolean e() { return playing; } // whether it is playing
	public void g() { playing = true; paused = false; } // plays

	/** Pauses. */
	public void i() {
		if (playing) { playing = false; paused = true; }
	}

	public void h() { g(); } // resumes (plays)
	public void c() { playing = false; paused = false; } // stops
	public boolean isLooping() { return looping; }
	public float getVolume() { return volume; }
	public boolean isPaused() { return paused; }
	public String getAssetName() { return assetName; }
}
