// Stand-in for the 2D engine's move modifier.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class g extends org.anddev.andengine.g.a.f {
	private final float fromX, toX, fromY, toY;
	private final org.anddev.andengine.g.a.a.a ease;

	public g(float duration, float fromX, float toX, float fromY, float toY,
			org.anddev.andengine.g.a.a.a ease) {
		super(duration);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.ease = ease;
	}

	@Override
	protected void apply(float progress, a_2 entity) {
		float p = ease.apply(progress);
		set(entity, fromX + (toX - fromX) * p, fromY + (toY - fromY) * p);
	}

	/** Applies the values reached: here the position. */
	protected void set(a_2 entity, float x, float y) {
		entity.a(x, y);
	}
}
