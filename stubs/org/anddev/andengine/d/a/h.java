// Stand-in for the 2D engine's parallel modifier: runs its modifiers together until all end.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class h extends org.anddev.andengine.g.a.f {
	private final org.anddev.andengine.g.a.f[] modifiers;

	public h(org.anddev.andengine.g.a.f... modifiers) {
		super(0);
		this.modifiers = modifiers;
	}

	@Override
	public float update(float seconds, a_2 entity) {
		if (isFinished()) {
			return 0;
		}
		float used = 0;
		boolean allFinished = true;
		for (org.anddev.andengine.g.a.f modifier : modifiers) {
			used = Math.max(used, modifier.update(seconds, entity));
			allFinished &= modifier.isFinished();
		}
		setState(true, allFinished);
		return used;
	}
}
