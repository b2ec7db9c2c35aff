// Stand-in for the 2D engine's modifier type: advances by elapsed time and applies its value.
package org.anddev.andengine.g.a;

import org.anddev.andengine.d.a_2;

public abstract class f {
	private final float duration;
	private float elapsed;
	private boolean started, finished, removeWhenFinished;

	protected f(float duration) {
		this.duration = duration;
	}

	public void a(boolean remove) { removeWhenFinished = remove; } // drop it once finished
	public boolean isRemoveWhenFinished() { return removeWhenFinished; }
	public boolean isFinished() { return finished; }

	/**
	 * Advances by at most the remaining time and applies the value at the new progress; returns
	 * the seconds used. A zero-duration modifier finishes on its first update.
	 */
	public float update(float seconds, a_2 entity) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			onStart(entity);
		}
		float used = Math.max(0, Math.min(seconds, duration - elapsed));
		elapsed += used;
		apply(duration <= 0 ? 1 : elapsed / duration, entity);
		finished = elapsed >= duration;
		return used;
	}

	/** Called once, before the first value is applied. */
	protected void onStart(a_2 entity) {}

	/** Applies the value at the progress, 0 to 1. */
	protected void apply(float progress, a_2 entity) {}

	/** For modifiers made of others: marks it started or finished. */
	protected void setState(boolean started, boolean finished) {
		this.started = started;
		this.finished = finished;
	}

	protected boolean isStarted() { return started; }
}
