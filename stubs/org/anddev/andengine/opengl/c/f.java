// Stand-in for the 2D engine's texture options.
package org.anddev.andengine.opengl.c;

public class f {
	/** The default options. */
	public static final f f = new f();
}
