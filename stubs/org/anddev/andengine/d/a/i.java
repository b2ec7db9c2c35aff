// Stand-in for the 2D engine's rotate-by modifier.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.Shape;
import org.anddev.andengine.d.a_2;

public class i extends org.anddev.andengine.g.a.f {
	private final float angle;
	private float startRotation;

	public i(float duration, float angle) { super(duration); this.angle = angle; }

	@Override
	protected void onStart(a_2 entity) { startRotation = ((Shape) entity).getRotation(); }

	@Override
	protected void apply(float progress, a_2 entity) {
		((Shape) entity).setRotation(startRotation + angle * progress);
	}
}
