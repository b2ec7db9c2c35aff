// Stand-in for the 2D engine's changeable text: keeps the text and a size from it; renders nothing.
package org.anddev.andengine.d.f;

import org.anddev.andengine.d.Shape;

public class a extends Shape {
	private final org.anddev.andengine.opengl.b.a font;
	private final int maxLength;
	private String text = "";

	public a(float x, float y, org.anddev.andengine.opengl.b.a font, String text, int maxLength) {
		super(x, y, 0, 0);
		this.font = font;
		this.maxLength = maxLength;
		a(text);
	}

	/** Sets the text, cut to the maximum length; the size follows it. */
	public void a(String text) {
		String value = text == null ? "" : text;
		this.text = value.length() > maxLength ? value.substring(0, maxLength) : value;
		// An estimated width from the character count; the engine measures the font's glyphs.
		setSize(this.text.length() * font.getSize() * 0.6f, font.getSize());
	}

	public String getText() { return text; }
}
