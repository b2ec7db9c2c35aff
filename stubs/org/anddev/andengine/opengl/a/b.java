// Stand-in for the 2D engine's buffer manager: counts unloads, holds no buffers.
package org.anddev.andengine.opengl.a;

public class b {
	private static final b INSTANCE = new b();
	private int unloadCount;

	private b() {}
	public static b a() { return INSTANCE; } // the single instance
	/**
	 * Only counts; no buffer is freed.
	 */
	public void b(Object buffer) { unloadCount++; } // unloads a buffer
	public int getUnloadCount() { return unloadCount; }
}
