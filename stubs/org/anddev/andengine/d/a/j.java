// Stand-in for the 2D engine's scale modifier.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.Shape;
import org.anddev.andengine.d.a_2;

public class j extends org.anddev.andengine.g.a.f {
	private final float fromX, toX, fromY, toY;
	private final org.anddev.andengine.g.a.a.a ease;

	public j(float duration, float from, float to) {
		this(duration, from, to, from, to, org.anddev.andengine.g.a.a.a.a());
	}

	public j(float duration, float fromX, float toX, float fromY, float toY,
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
		((Shape) entity).setScale(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p);
	}
}
