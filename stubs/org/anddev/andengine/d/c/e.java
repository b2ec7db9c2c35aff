// Stand-in for the 2D engine's touch area interface.
package org.anddev.andengine.d.c;

import org.anddev.andengine.f.a.a_2;

public interface e {
	boolean a(a_2 event, float localX, float localY); // true when it handled the touch
	boolean contains(float sceneX, float sceneY); // whether the scene point is inside
}
