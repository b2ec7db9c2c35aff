/*
 * Creates two menu items, PlayMenuItem and OptionsMenuItem, and manages their touch registration
 * and animation. onCreateScene prepares one 64 by 64 atlas and one region each from menu0.png and
 * menu1.png, which onShow needs to build the items. Touches on the items call back into
 * animateItems, and PlayMenuItem also calls unregisterTouchAreas.
 */
package com.tordaria.PegPuzzle2;

import com.tordaria.PegPuzzle2.events.EventData;
import com.tordaria.PegPuzzle2.events.EventSource;
import com.tordaria.PegPuzzle2.events.GameEventListener;
import com.tordaria.PegPuzzle2.events.MenuHideEvent;
import com.tordaria.PegPuzzle2.events.MenuShowEvent;
import org.anddev.andengine.d.a.j;
import org.anddev.andengine.d.e.d;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.a.a.c;
import org.anddev.andengine.opengl.c.c.b_2;
import org.anddev.andengine.opengl.c.f;

public class MenuScene extends BaseScene implements GameEventListener {

	public MenuScene(PegPuzzle2GameActivity gameActivity, int layer)
	{
		super(gameActivity,layer);
	}
	
    private b_2[] menuRegions;

    /**
     * Static, so every MenuScene shares one array. It stays null until onShow runs, so register,
     * unregister and animate calls made before that throw.
     */
    private static d[] menuItems;

    private a_2[] menuAtlases;

    @Override
    public void onCreateScene() {

    	menuAtlases = new a_2[2];

        menuRegions = new b_2[ 2 ];

        for (int i=0;i <2; i++)
        {
        	menuAtlases[i] = new a_2( 64, 64, f.f);

            menuRegions[i] = c.a(menuAtlases[i], gameActivity,
            		"menu" + i + ".png", 0, 0);
            engine.h().a(menuAtlases[i]);
        }

       


    }

    @Override
    public void onShow(boolean reset) {
    	   menuItems = new d[ 2];
    	   
    	   // Integer division: with minDimension 480, tileWidth is 68 and quarterTile is 68/16 =
    	   // 4, so with maxDimension 800 both items sit at x = 728.
    	   int tileWidth = minDimension/7;

           int quarterTile = tileWidth / 16;

           float x = maxDimension - tileWidth - quarterTile;

           float y = quarterTile;
           
           
           menuItems[0] = new PlayMenuItem(this,x, y, 
        		   tileWidth, tileWidth, menuRegions[0]);

       
           // Below 800, the second item goes to the far minDimension edge; for 320 by 480 that is
           // tileWidth 45 and y = 320 - 45 - 2 = 273. Otherwise it sits one and a half tiles below
           // the first, at y = 4 + 68 + 34 = 106.
           if (maxDimension < 800)
           {
        	   y = minDimension-tileWidth-quarterTile;
           }
           else
           {
        	   y = (y +tileWidth+0.5f*tileWidth);
           }
           

           menuItems[1] = new OptionsMenuItem(this, x, y, tileWidth, tileWidth,
                   menuRegions[1]);

        

           for (int row=0;row<2;row++)
           {
        	   b(menuItems[row]);
        	   resourceManager.addTouchListener( menuItems[row]);
           }

    }

   
    public void registerTouchAreas() {

       for (int i = 0; i < 2; i++) {
    	  resourceManager.addTouchListener(menuItems[i]);

       }

    }

  
    public void unregisterTouchAreas() {

        for (int i = 0; i < 2; i++) {

        	resourceManager.removeTouchListener(menuItems[i]);

        }

     }

   
    public void animateItems(boolean visible) {

        for (int i = 0; i < 2; i++) {
        	if (visible)
        	{
        		// For an n() of 1, the j receives 1, 1.3, 1, 1.3, 1 after its leading 1.
        		menuItems[i].a(0, 1, 0);

                float itemScale = menuItems[i].n();

                j scaleModifier =

                	new j(1, 1.3f * itemScale,
                    itemScale, 1.3f * itemScale, itemScale, org.anddev.andengine.g.a.a.c

                    .a());

            scaleModifier.a(true);

            menuItems[i].p();

            menuItems[i].a(scaleModifier);

        	}
        	else
        	{
        		menuItems[i].a(1, 1, 1);
        	}
            

        }

    }


	@Override
	public void onEvent(Object Sender, EventSource Event, EventData data) {
		// Exact getClass comparison, so subclasses of these event types are ignored.
		if (Event.getClass() == MenuShowEvent.class)
		{
			animateItems(true);
		}
		else if (Event.getClass() == MenuHideEvent.class)
		{
			registerTouchAreas();
		}
		
	}

}
