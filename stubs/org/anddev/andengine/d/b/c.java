// Stand-in for the 2D engine's rectangle: keeps state, renders nothing.
package org.anddev.andengine.d.b;

import org.anddev.andengine.d.Shape;

public class c extends Shape {
	public c(float x, float y, float width, float height) { super(x, y, width, height); }
	public void e(float width) { setSize(width, h()); } // sets the width
	public void f(float height) { setSize(x(), height); } // sets the height
}
