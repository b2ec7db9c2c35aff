// Stand-in for the 2D engine's ease function (linear).
package org.anddev.andengine.g.a.a;

public class a {
	private static final a INSTANCE = new a();

	protected a() {}
	public static a a() { return INSTANCE; }
	public float apply(float progress) { return progress; } // the eased progress
}
