/*
 * Touchable sprite for one peg on a BoardScene. When the touch event's f() check holds, it
 * forwards the tap with its pegIndex to the board.
 */
package com.tordaria.PegPuzzle2;

import org.anddev.andengine.d.e.a;

public class PegSprite extends a {

	SceneManager sceneManager;
	int pegIndex;
	PegPuzzle2GameActivity activity;
	BoardScene boardScene;
	
	public PegSprite(PegPuzzle2GameActivity activity, SceneManager sceneManager, BoardScene boardScene, int pegIndex, float x, float y, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, region);
		this.activity = activity;
		this.sceneManager = sceneManager;
		this.pegIndex = pegIndex;
		this.boardScene = boardScene;
 	}

	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		
		if (pSceneTouchEvent.f()) {
			// vibrate(50) is called before onPegTapped.
			boardScene.vibrate(50);
			boardScene.onPegTapped(pegIndex);
		}
		// True is returned for every event, so the touch counts as handled even when nothing is
		// forwarded.
		return true;
	}
}
