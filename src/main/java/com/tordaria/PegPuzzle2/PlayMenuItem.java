/*
 * Touch handler for a MenuScene item: when f() is true it calls vibrate(50) and
 * animateItems(false). When g() is true it unregisters the menu touch areas and fires
 * GameAssets.hideEvent with null data.
 */
package com.tordaria.PegPuzzle2;

import org.anddev.andengine.d.e.d;
import org.anddev.andengine.f.a.a_2;
import org.anddev.andengine.opengl.c.c.b_2;

class PlayMenuItem extends d {

	final MenuScene menuScene;

	PlayMenuItem(MenuScene menuScene, final float pX, final float pY,
			final float pWidth, final float pHeight,final b_2 region) {
		super(pX, pY, pWidth, pHeight, region);
		
		this.menuScene = menuScene;
		
	}


	@Override
	public boolean a(a_2 pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		 // The two checks are separate ifs, so an event for which both f() and g() hold runs both
		 // branches.
		 if (pSceneTouchEvent.f())

         {

             this.menuScene.vibrate(50);

             this.menuScene.animateItems(false);

         }

         if (pSceneTouchEvent.g()) {
        
             // Touch areas are removed before hideEvent fires, so further taps do nothing until
             // MenuHideEvent registers them again.
             this.menuScene.unregisterTouchAreas();

             GameAssets.hideEvent.fireEvent(this, null);

         }
         

         return true;

	}

}
