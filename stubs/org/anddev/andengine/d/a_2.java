// Stand-in for the 2D engine's entity: keeps state, renders nothing.
package org.anddev.andengine.d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.g.a.f;

public class a_2 implements c_2 {
	private final List<c_2> children = new ArrayList<>();
	private final List<f> modifiers = new ArrayList<>();
	private a_2 parent;
	private float x, y;
	private boolean visible = true;
	private int zIndex;

	public a_2() {}

	public a_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Attaches a child. */
	public void b(c_2 child) {
		children.add(child);
		if (child instanceof a_2) {
			((a_2) child).parent = this;
		}
	}

	/** Detaches a child; true when it was attached. */
	public boolean c(c_2 child) {
		boolean removed = children.remove(child);
		if (removed && child instanceof a_2) {
			((a_2) child).parent = null;
		}
		return removed;
	}

	public void o() { children.sort(Comparator.comparingInt(c_2::j)); } // stable sort by z
	public void a(f modifier) { modifiers.add(modifier); } // registers a modifier
	public void p() { modifiers.clear(); } // clears the modifiers
	public void d(boolean visible) { this.visible = visible; } // sets visibility
	public boolean b_() { return visible; } // whether it is visible
	@Override public void d(int zIndex) { this.zIndex = zIndex; }
	@Override public int j() { return zIndex; }
	public float k() { return x; } // x
	public float l() { return y; } // y

	/** Sets the position. */
	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public List<c_2> getChildren() { return Collections.unmodifiableList(children); }
	public a_2 getParent() { return parent; }
	/**
	 * Adds up only the parents' offsets, so rotation and scale are ignored, unlike the engine's
	 * local-to-scene conversion, which applies the whole transform.
	 */
	public float getSceneX() { return parent == null ? x : x + parent.getSceneX(); }
	public float getSceneY() { return parent == null ? y : y + parent.getSceneY(); }
	public List<f> getModifiers() { return Collections.unmodifiableList(modifiers); }

	/** Advances the modifiers, then the children, by the elapsed seconds. */
	public void onUpdate(float seconds) {
		for (f modifier : new ArrayList<>(modifiers)) {
			if (modifiers.contains(modifier)) { // not cleared by an earlier one's listener
				modifier.update(seconds, this);
				if (modifier.isFinished() && modifier.isRemoveWhenFinished()) {
					modifiers.remove(modifier);
				}
			}
		}
		for (c_2 child : new ArrayList<>(children)) {
			if (child instanceof a_2) {
				((a_2) child).onUpdate(seconds);
			}
		}
	}
}
