/*
 * Moves a peg sprite in response to touch events from a PegBoardScene. When touchEvent.f() holds,
 * it calls gameState.vibrate(50), stores the start point and the touch offsets, and every event
 * then places the sprite at the touch point minus those offsets. When touchEvent.g() holds, it
 * re-applies scale, keeps the sprite near the screen and compares it with partner. A close drop
 * lands on partner, plays the peg sound, asks the scene to check the level, and posts a ReturnTask
 * that calls f() on both 2 to 10 seconds later.
 */
package com.tordaria.PegPuzzle2;

import android.os.Handler;

import org.anddev.andengine.d.e.a;

public class DraggablePeg extends a {
    private PegBoardScene gameState;
    private float offsetX;
    private float offsetY;
    private int pegId;
    private SceneManager manager;
    /**
     * Package-private so ReturnTask can call f() on it; the constructor stores a DraggablePeg
     * here.
     */
    a partner;
    private int delay;
    private float startX;
    private float startY;
    private float scale;
    private float savedWidth;
    private float savedHeight;
    /**
     * When true, the next qualifying release skips playPegSound and resets this to false.
     */
    private boolean ignoreRelease;

    public DraggablePeg(int pegId, DraggablePeg partner, SceneManager manager, PegBoardScene gameState, float x, float y, org.anddev.andengine.opengl.c.c.d textureRegion)
    {
        super(x, y, textureRegion);
        ignoreRelease = false;
        this.pegId = pegId;
        this.gameState = gameState;
        this.manager = manager;
        scale = manager.computeSpriteScale(this);
        this.partner = partner;
    }

    public void updateScale(float newScale)
    {
        scale = manager.computeSpriteScale(this);
    }

    public int getPegId()
    {
        return pegId;
    }

    @Override
    public boolean a(org.anddev.andengine.f.a.a_2 touchEvent, float touchX, float touchY)
    {
        if(touchEvent.f())
        {
            // A 50 ms vibration on every first touch, whether or not the drop later lands.
            gameState.vibrate(50);
            savedWidth = z();
            savedHeight = A();
            c(scale);
            startX = k();
            startY = l();
            // If z()+A() is under 300, c gets 300*scale/(z()+A()); e.g. with scale 1 and a sum of
            // 200, the factor is 1.5.
            if(z() + A() < 300F)
                c((300F * scale) / (z() + A()));
            // Shifts the position by half the change in z() and A() since they were saved, so the
            // change is split evenly on both sides; e.g. z() growing from 100 to 150 moves the
            // first coordinate back by 25.
            a(k() - (z() - savedWidth) / 2.0F, l() - (A() - savedHeight) / 2.0F);
            offsetX = touchEvent.b() - k();
            offsetY = touchEvent.c() - l();
        }
        gameState.selectPeg(pegId);
        a(touchEvent.b() - offsetX, touchEvent.c() - offsetY);
        if(touchEvent.g())
        {
            if(gameState.isClear() && gameState.background.k() == 0.0F)
            {
                org.anddev.andengine.d.a.g moveModifier = new org.anddev.andengine.d.a.g(0.5F, 0.0F, -gameState.background.x(), 0.0F, 0.0F, org.anddev.andengine.g.a.a.c.a());
                moveModifier.a(true);
                gameState.background.p();
                gameState.background.a(moveModifier);
            }
            savedWidth = z();
            savedHeight = A();
            c(scale);
            a(k() - (z() - savedWidth) / 2.0F, l() - (A() - savedHeight) / 2.0F);
            keepInsideBounds();
            if(partner.b_())
            {
                // Each axis test allows a gap under half the partner's z() or A(); e.g. a z() of
                // 80 accepts a horizontal gap under 40. Only a failed first test reaches the else
                // that calls f() on both; a failed second test does nothing.
                if(Math.abs(partner.k() - k()) < partner.z() / 2.0F)
                {
                    if(Math.abs(partner.l() - l()) < partner.A() / 2.0F)
                    {
                        a(partner.k(), partner.l());
                        partner.d(false);
                        a(randomDelay());
                        scheduleReturn(2000, 10000);
                        if(!ignoreRelease)
                            gameState.playPegSound(pegId);
                        else
                            ignoreRelease = false;
                        gameState.checkLevelComplete();
                    }
                } else
                {
                    f();
                    partner.f();
                }
            } else
            if(Math.abs(startX - k()) < 20F && Math.abs(startY - l()) < 20F)
            {
                a(randomDelay());
                scheduleReturn(2000, 10000);
                if(!ignoreRelease)
                    gameState.playPegSound(pegId);
                else
                    ignoreRelease = false;
            }
        }
        return true;
    }

    /**
     * Lets the sprite hang past any edge by at most 10% of its size; e.g. width 100 on an 800-wide
     * screen keeps x between -10 and 710. The y checks read k() again, so an x correction is kept.
     */
    private void keepInsideBounds()
    {
        float x = k();
        float y = l();
        float width = z();
        float height = A();
        float screenWidth = PegPuzzle2GameActivity.getLongerSide();
        float screenHeight = PegPuzzle2GameActivity.getShorterSide();
        if(x < 0.0F - 1.0F * (0.1F * width))
            a(0.0F - width * 0.1F, y);
        else
        if(x + width > screenWidth + 1.0F * (0.1F * width))
            a(screenWidth - width * (1.0F - 0.1F), y);
        if(y < 0.0F - 1.0F * (0.1F * height))
            a(k(), 0.0F - 0.1F * height);
        else
        if(y + height > screenHeight + 1.0F * (0.1F * height))
            a(k(), screenHeight - (1.0F - 0.1F) * height);
    }

    /**
     * Yields 200 to 599 inclusive, the floor of 200 plus just under 400 at most.
     */
    int randomDelay()
    {
        return (int)Math.floor(200D + Math.random() * 400D);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this needs a thread that has one; the
     * delay ranges from minDelay to maxDelay-1 ms.
     */
    private final void scheduleReturn(int minDelay, int maxDelay)
    {
        Handler handler = new Handler();
        delay = (int)Math.floor(minDelay + Math.random() * (maxDelay - minDelay));
        handler.postDelayed(new ReturnTask(this), delay);
    }
}
