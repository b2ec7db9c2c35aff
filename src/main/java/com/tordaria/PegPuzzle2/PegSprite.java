package com.tordaria.PegPuzzle2;

import org.anddev.andengine.d.e.a;

public class PegSprite extends a {

	SceneManager handler;
	int pegIndex;
	PegPuzzle2GameActivity activity;
	BoardScene soundPlayer;
	
	public PegSprite(PegPuzzle2GameActivity activity, SceneManager handler, BoardScene soundPlayer, int pegIndex, float x, float y, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, region);
		this.activity = activity;
		this.handler = handler;
		this.pegIndex = pegIndex;
		this.soundPlayer = soundPlayer;
 	}

	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		
		if (pSceneTouchEvent.f()) {
			// setZ(50) is called before onPegTapped.
			soundPlayer.setZ(50);
			soundPlayer.onPegTapped(pegIndex);
		}
		// Returns true for every event, including those that trigger nothing.
		return true;
	}
}
