/*
 * Counter icon beside the star count. On a touch passing the f() check it calls f() on the scene's
 * static plingSound, and it returns true for every event.
 */
package com.tordaria.PegPuzzle2;

import org.anddev.andengine.opengl.c.c.b_2;

class TadaaSprite extends org.anddev.andengine.d.e.d 
{
    final StarCounterScene scene;

    TadaaSprite(StarCounterScene scene, float x, float y, b_2 region) {
    	super(x, y, region);
		this.scene = scene;
	}
	
	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		// Play the pling on touch
		if (pSceneTouchEvent.f())
		{
			scene.plingSound.f();
		}
		
		return true;
	}
}
