// Stand-in for the 2D engine's sequence modifier: runs its modifiers one after another.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class k extends org.anddev.andengine.g.a.f {
	private final f listener;
	private final org.anddev.andengine.g.a.f[] modifiers;
	private int current;

	public k(f listener, org.anddev.andengine.g.a.f... modifiers) {
		super(0);
		this.listener = listener;
		this.modifiers = modifiers;
	}

	/** Leftover time of a finished modifier goes on to the next one. */
	@Override
	public float update(float seconds, a_2 entity) {
		if (isFinished()) {
			return 0;
		}
		if (!isStarted()) {
			setState(true, false);
			if (listener != null) {
				listener.b(this, entity);
			}
		}
		float used = 0;
		while (current < modifiers.length) {
			used += modifiers[current].update(seconds - used, entity);
			if (!modifiers[current].isFinished()) {
				break;
			}
			current++;
		}
		if (current == modifiers.length) {
			setState(true, true);
			if (listener != null) {
				listener.a(this, entity);
			}
		}
		return used;
	}
}
