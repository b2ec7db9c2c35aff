// Stand-in for the 2D engine's delay modifier: waits, changes nothing.
package org.anddev.andengine.d.a;

public class a extends org.anddev.andengine.g.a.f {
	public a(float duration) { super(duration); }
}
