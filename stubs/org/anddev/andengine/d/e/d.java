// Stand-in for the 2D engine's sprite: a shape with a texture region; renders nothing.
package org.anddev.andengine.d.e;

import org.anddev.andengine.d.Shape;
import org.anddev.andengine.opengl.c.c.b_2;

public class d extends Shape {
	private final b_2 region;
	private final Object vertexBuffer = new Object();

	/** A sprite the size of its region. */
	public d(float x, float y, b_2 region) {
		this(x, y, region.getWidth(), region.getHeight(), region);
	}

	public d(float x, float y, float width, float height, b_2 region) {
		super(x, y, width, height);
		this.region = region;
	}

	public Object c() { return vertexBuffer; } // its vertex buffer
	public b_2 getTextureRegion() { return region; }
}
