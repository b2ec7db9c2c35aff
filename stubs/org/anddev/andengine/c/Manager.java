// Stand-in for the 2D engine's resource managers: keeps a list of what is loaded.
package org.anddev.andengine.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Manager<T> {
	private final List<T> loaded = new ArrayList<>();

	/** Loads (adds) the item once. */
	public void a(T item) {
		if (!loaded.contains(item)) { loaded.add(item); }
	}

	public void b(T item) { loaded.remove(item); } // unloads (removes) the item
	public List<T> getLoaded() { return Collections.unmodifiableList(loaded); }
}
