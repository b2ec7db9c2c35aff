// Stand-in for the 2D engine's sprite background: holds the sprite, renders nothing.
package org.anddev.andengine.d.c.a;

import org.anddev.andengine.d.e.d;

public class e {
	private final d sprite;

	public e(d sprite) { this.sprite = sprite; }
	public d getSprite() { return sprite; }
}
