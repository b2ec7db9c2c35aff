// Stand-in for the 2D engine's shape: size, scale, rotation, colour and hit tests; renders nothing.
package org.anddev.andengine.d;

import org.anddev.andengine.d.c.e;

public abstract class Shape extends a_2 implements e {
	private float width, height;
	private float scaleX = 1, scaleY = 1;
	private Float scaleCentreX, scaleCentreY; // null: the middle of the current size
	private float rotation;
	private float red = 1, green = 1, blue = 1, alpha = 1;

	protected Shape(float x, float y, float width, float height) {
		super(x, y);
		setSize(width, height);
	}

	public float x() { return width; } // width
	public float h() { return height; } // height
	public float z() { return width * scaleX; } // scaled width
	public float A() { return height * scaleY; } // scaled height
	public float n() { return scaleX; } // scale
	public void c(float scale) { setScale(scale, scale); } // sets both scales

	/** Sets the scale centre (local coordinates). */
	public void c(float centreX, float centreY) {
		scaleCentreX = centreX;
		scaleCentreY = centreY;
	}

	/** Sets the colour. */
	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** Sets the colour and alpha. */
	public void a(float red, float green, float blue, float alpha) {
		a(red, green, blue);
		this.alpha = alpha;
	}

	/** Whether the scaled scene bounds of the two shapes overlap. */
	public boolean a(Shape other) {
		return left() < other.left() + other.z() && other.left() < left() + z()
				&& top() < other.top() + other.A() && other.top() < top() + A();
	}

	/** Touch handler; does not handle by default. */
	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 event, float localX, float localY) {
		return false;
	}

	/** Whether the point lies in the scaled bounds around the scale centre. */
	@Override
	public boolean contains(float sceneX, float sceneY) {
		return sceneX >= left() && sceneX <= left() + z() && sceneY >= top() && sceneY <= top() + A();
	}

	private float left() { return getSceneX() + getScaleCentreX() * (1 - scaleX); }
	private float top() { return getSceneY() + getScaleCentreY() * (1 - scaleY); }
	public float getScaleCentreX() { return scaleCentreX == null ? width / 2 : scaleCentreX; }
	public float getScaleCentreY() { return scaleCentreY == null ? height / 2 : scaleCentreY; }

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getScaleY() { return scaleY; }
	public void setRotation(float rotation) { this.rotation = rotation; }
	public float getRotation() { return rotation; }
	public float getRed() { return red; }
	public float getGreen() { return green; }
	public float getBlue() { return blue; }
	public float getAlpha() { return alpha; }
}
