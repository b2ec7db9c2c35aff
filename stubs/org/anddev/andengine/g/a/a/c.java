// Stand-in for the 2D engine's second ease function (linear as well).
package org.anddev.andengine.g.a.a;

public class c extends a {
	private static final c INSTANCE = new c();

	protected c() {}
	public static c a() { return INSTANCE; }
}
