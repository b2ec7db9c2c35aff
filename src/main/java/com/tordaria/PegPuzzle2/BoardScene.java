/*
 * Shows the level-select board: one peg per scene, laid out on a three-by-three grid under a
 * dimmed overlay. onCreateScene loads one texture and sprite region per scene, and onShow builds
 * the overlay and the peg buttons. Afterwards the win, hide and reset events slide the overlay out
 * or in and restore the pegs. The busy flag, shared with PegOverlayTouchRegion, lets only one
 * round-ending action start at a time: tapping a peg or the overlay sets it, and only openOverlay
 * clears it.
 */
package com.tordaria.PegPuzzle2;

import com.tordaria.PegPuzzle2.events.EventData;
import com.tordaria.PegPuzzle2.events.EventSource;
import com.tordaria.PegPuzzle2.events.GameEventListener;
import com.tordaria.PegPuzzle2.events.HideEvent;
import com.tordaria.PegPuzzle2.events.ResetEvent;
import com.tordaria.PegPuzzle2.events.WinEvent;

import org.anddev.andengine.d.e.a;

public class BoardScene extends BaseScene implements GameEventListener {

	/* Sprites and their state */
	private org.anddev.andengine.opengl.c.c.d[] pegSprites;
	private a[] pegButtons;

	private org.anddev.andengine.opengl.c.a.a.a_2[] pegTextures;

	boolean busy = false; // Semaphore which disables sprite tapping
							// whenever an operation entailing ending the
							// round is under way
	private boolean overlayShown;

	/* Touch regions */
	private org.anddev.andengine.d.b.c overlay; // overlay window contents

	/* CONSTRUCTOR */
	public BoardScene(PegPuzzle2GameActivity activity, int layer) {
		super(activity, layer);
	}

	/* Semaphore getter/setter */
	public boolean isBusy() {
		return busy;
	}

	public void markBusy() {
		busy = true;
	}

	@Override
	protected final void onCreateScene() {

		// size is the number of scenes; stepping is the current scene's sprite count, used to pick
		// each scene's peg image.
		final int size = resourceManager.getSceneCount();
		final int stepping = resourceManager.getSpriteCount();

		pegTextures = new org.anddev.andengine.opengl.c.a.a.a_2[size];
		pegSprites = new org.anddev.andengine.opengl.c.c.d[size];

		for (int x = 0; x < size; x++) {

			pegTextures[x] = new org.anddev.andengine.opengl.c.a.a.a_2(resourceManager.getDoubledPegSize(),
					resourceManager.getPegSize(), org.anddev.andengine.opengl.c.f.f);
			// The sprite name index is x * stepping, so with stepping 5, scenes 0, 1 and 2 use
			// sprite names 0, 5 and 10.
			pegSprites[x] = org.anddev.andengine.opengl.c.a.a.c.a(pegTextures[x], gameActivity,
					resourceManager.getSpriteName(x * stepping), 0, 0, 2, 1);
			engine.h().a(pegTextures[x]);
		}
	}

	@Override
	public void onShow(boolean entering) {

		final int size = resourceManager.getSceneCount();

		/* Set up overlay (so we can dim) */
		overlay = new PegOverlayTouchRegion(this, 0f, minDimension,
				maxDimension, minDimension);
		overlay.a(0, 0, 0, 0.8f);
		b(overlay);

		/* Add pegs */

		pegButtons = new a[size];

		for (int x = 0; x < size; x++) {

			// Instantiate sprites with gesture handler
			pegButtons[x] = new PegSprite(gameActivity, resourceManager, this, x, 0, 0,
					pegSprites[x]);
			b(pegButtons[x]);

			// Locked levels still get a button, checked against StoreConfig through isLevelLocked.
			if (resourceManager.isLevelLocked(x)) {
				// Dim pegs of locked levels
				pegButtons[x].a(0.5f, 0.5f, 0.5f);
			}

		}

		/* Scale pegs to the grid cells */
		int rows = minDimension / 3;
		int cols = maxDimension / 3;

		// The scale is taken from the first peg, so at least one scene must exist or this index
		// fails.
		float scale = (cols * 0.5f)
				/ pegButtons[0].x();
		for (int x = 0; x < size; x++) {
			pegButtons[x].c(0, 0);
			pegButtons[x].c(scale);
		}

		// Lay out tiles
		int numPegs = 0;
		// Each peg is offset a quarter cell across and 0.3 of that down. With cols 266, cellX is
		// 66.5 and cellY 19.95, so the peg in column 1, row 2 lands at (332.5, 819.95) when
		// minDimension is 480.
		float cellX = cols * .25f;
		float cellY = cellX * 0.3f;
		for (int j = 0; j < 3; j++) {
			for (int i = 0; i < 3; i++) {
				// Only the first nine scenes get grid positions; any further pegs are not placed
				// by this loop.
				if (numPegs < resourceManager.getSceneCount()) {
					pegButtons[numPegs].a(cols * i + cellX, rows
							* j + cellY + minDimension);
					numPegs++;
				}
			}
		}
	}

	// slides the overlay out of view
	public void closeOverlay() {

		// Start transformation sequence

		org.anddev.andengine.d.a.g ohide = new org.anddev.andengine.d.a.g(
				0.5f, 0f, 0f, -minDimension, 0f, org.anddev.andengine.g.a.a.c.a());

		ohide.a(true);
		p();
		a(ohide);

		// Unregister the overlay from the touch handler
		resourceManager.removeTouchListener(overlay);

		// With the overlay and every peg removed from the touch handler, taps reach neither while
		// the overlay is hidden; openOverlay adds them back.
		for (int i = 0; i < resourceManager.getSceneCount(); i++) {
			resourceManager.removeTouchListener(pegButtons[i]); // Remove sprites so that they are
																// hidden from the touch handler
		}

		overlayShown = false;
		// Fired after overlayShown is cleared, so listeners already see the overlay as hidden
		// through b_.
		GameAssets.gameStartEvent.fireEvent(this, null);

	}

	// slides the overlay into view after clicking begins
	public void openOverlay() {

		// Break lock
		busy = false;

		// Start transformation sequence

		org.anddev.andengine.d.a.g ovisible = new org.anddev.andengine.d.a.g(
				0.5f, 0f, 0f, 0f, -minDimension, org.anddev.andengine.g.a.a.c.a());

		ovisible.a(true);
		p();
		a(ovisible);

		// Put pegs back
		for (int i = 0; i < resourceManager.getSceneCount(); i++) { // Re-add sprites to the
																	// touch handler
			pegButtons[i].d(true);
			// addTouchListener skips listeners that are already registered, so opening the overlay
			// repeatedly adds no duplicates.
			resourceManager.addTouchListener(pegButtons[i]);
		}

		// Place overlay back in the touch handler
		resourceManager.addTouchListener(overlay);
		overlayShown = true;

	}

	public void onPegTapped(int id) {

		// A second tap while a round is starting is ignored. The current scene is switched before
		// gameRestartEvent fires, so listeners read the newly chosen scene.
		if (!busy) {
			busy = true;
			dimOtherPegs(id);
			resourceManager.setCurrentScene(id);
			GameAssets.gameRestartEvent.fireEvent(this, null);
		}
	}

	public void dimOtherPegs(int id) {
		for (int i = 0; i < resourceManager.getSceneCount(); i++) {
			if (i != id) {
				// Calls d(false) on every peg except the tapped one; openOverlay later calls
				// d(true) on all of them.
				pegButtons[i].d(false);
			}
		}
	}

	private void resetPegScale() {
		int peg = resourceManager.getSceneCount();
		for (int i = 0; i < peg; i++) {
			pegButtons[i].a(1, 1, 1);
		}
	}

	// should return true whether the overlay is shown or not
	@Override
	public boolean b_() {
		return overlayShown;
	}

	@Override
	public void onEvent(Object src, EventSource evtSrc, EventData data) {
		// The class is compared exactly, so a subclass of these events matches no branch and is
		// ignored.
		if (evtSrc.getClass() == WinEvent.class) {
			closeOverlay();
		} else if (evtSrc.getClass() == HideEvent.class) {
			openOverlay();
		} else if (evtSrc.getClass() == ResetEvent.class) {
			resetPegScale();
		}
	}

}
