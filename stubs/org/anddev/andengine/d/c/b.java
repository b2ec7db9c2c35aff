// Stand-in for the 2D engine's scene: an entity with touch areas and a background; renders nothing.
package org.anddev.andengine.d.c;

import java.util.ArrayList;

import org.anddev.andengine.d.a_2;

public class b extends a_2 {
	private final ArrayList<e> touchAreas = new ArrayList<>();
	private org.anddev.andengine.d.c.a.e background;
	private e touchOwner;

	public ArrayList<e> a() { return touchAreas; } // the live touch areas, in registration order
	public void a(e area) { touchAreas.add(area); } // registers a touch area
	public void b(e area) { touchAreas.remove(area); } // unregisters a touch area
	public void a(org.anddev.andengine.d.c.a.e background) { this.background = background; }
	public org.anddev.andengine.d.c.a.e getBackground() { return background; }

	/**
	 * A down goes to the first area, in registration order, that contains it and handles it; that
	 * area then gets the rest of the touch until it is lifted. True when an area handled it.
	 */
	public boolean onTouch(org.anddev.andengine.f.a.a_2 event) {
		if (event.f()) {
			touchOwner = null;
			for (e area : new ArrayList<>(touchAreas)) {
				if (area.contains(event.b(), event.c()) && deliver(area, event)) {
					touchOwner = area;
					return true;
				}
			}
			return false;
		}
		e owner = touchOwner;
		if (owner == null) {
			return false;
		}
		if (event.g()) {
			touchOwner = null;
		}
		deliver(owner, event);
		return true;
	}

	private static boolean deliver(e area, org.anddev.andengine.f.a.a_2 event) {
		float localX = event.b();
		float localY = event.c();
		if (area instanceof a_2) {
			localX -= ((a_2) area).getSceneX();
			localY -= ((a_2) area).getSceneY();
		}
		return area.a(event, localX, localY);
	}
}
