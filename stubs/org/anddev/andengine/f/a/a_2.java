// Stand-in for the 2D engine's touch event: a MotionEvent action at a scene point.
package org.anddev.andengine.f.a;

import android.view.MotionEvent;

public class a_2 {
	private final int action;
	private final float x, y;

	/** The action is MotionEvent's ACTION_DOWN, ACTION_MOVE, ACTION_UP or ACTION_CANCEL. */
	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public boolean f() { return action == MotionEvent.ACTION_DOWN; } // down
	public float b() { return x; } // scene x
	public float c() { return y; } // scene y
	public int getAction() { return action; }

	/** Up, or cancel. */
	public boolean g() {
		return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
	}
}
