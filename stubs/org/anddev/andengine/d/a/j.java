// Stand-in for the 2D engine's scale modifier: the move modifier's timing, applied to the scale.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.Shape;
import org.anddev.andengine.d.a_2;

public class j extends g {

	public j(float duration, float from, float to) {
		this(duration, from, to, from, to, org.anddev.andengine.g.a.a.a.a());
	}

	public j(float duration, float fromX, float toX, float fromY, float toY,
			org.anddev.andengine.g.a.a.a ease) {
		super(duration, fromX, toX, fromY, toY, ease);
	}

	@Override
	protected void set(a_2 entity, float x, float y) {
		((Shape) entity).setScale(x, y);
	}
}
