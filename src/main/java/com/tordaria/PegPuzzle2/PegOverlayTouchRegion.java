/*
 * Touch area over the board's overlay that starts closing the overlay when touched.
 */
package com.tordaria.PegPuzzle2;

class PegOverlayTouchRegion extends org.anddev.andengine.d.b.c {
	/* ATTRIBUTES */
	final BoardScene board;

	/* CONSTRUCTOR */
	PegOverlayTouchRegion(BoardScene board, float x, float y, float width,
			float height) {
		super(x, y, width, height);
		this.board = board;
	}

	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 aevent, float touchX, float touchY) {
		// busy is checked and set before closeOverlay, so repeated events can't close the overlay
		// twice. Every event is reported as handled.
		if (aevent.f() && !board.busy) {
			board.busy = true;
			board.closeOverlay();
		}
		return true;
	}
}
