// Stand-in for the 2D engine's modifier listener.
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.c_2;

public interface f {
	void b(org.anddev.andengine.g.a.f modifier, c_2 entity); // started on the entity
	void a(org.anddev.andengine.g.a.f modifier, c_2 entity); // finished on the entity
}
