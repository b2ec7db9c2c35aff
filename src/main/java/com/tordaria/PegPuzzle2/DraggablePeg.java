package com.tordaria.PegPuzzle2;

import android.os.Handler;

import org.anddev.andengine.d.e.a;

public class DraggablePeg extends a {
    private PegBoardScene gameState;
    private float offsetX;
    private float offsetY;
    private int pegId;
    private SceneManager manager;
    a partner;
    private int delay;
    private float startX;
    private float startY;
    private float scale;
    private float savedWidth;
    private float savedHeight;
    private boolean ignoreRelease;

    public DraggablePeg(int i, DraggablePeg draggablepeg, SceneManager resourcemanager, PegBoardScene gamestate, float f, float f1, org.anddev.andengine.opengl.c.c.d textureregion)
    {
        super(f, f1, textureregion);
        ignoreRelease = false;
        pegId = i;
        gameState = gamestate;
        manager = resourcemanager;
        // The scale is computed once here and recomputed by updateScale.
        scale = resourcemanager.computeSpriteScale(this);
        partner = draggablepeg;
    }

    public void updateScale(float f)
    {
        scale = manager.computeSpriteScale(this);
    }

    public int getPegId()
    {
        return pegId;
    }

    @Override
    public boolean a(org.anddev.andengine.f.a.a_2 motionevent, float f, float f1)
    {
        if(motionevent.f())
        {
            // A 50 ms vibration on every first touch, whether or not the drop later lands.
            gameState.setZ(50);
            savedWidth = z();
            savedHeight = A();
            c(scale);
            startX = k();
            startY = l();
            // When z() + A() is below 300, the size is pushed up so it reaches 300 * scale. With a
            // sum of 200 and scale 1, c gets 1.5.
            if(z() + A() < 300F)
                c((300F * scale) / (z() + A()));
            // Shifts by half of each size change so growth splits evenly on both sides. 100
            // growing to 140 shifts back by 20.
            a(k() - (z() - savedWidth) / 2.0F, l() - (A() - savedHeight) / 2.0F);
            // The offsets hold the touch point's distance from the sprite so the drag below keeps
            // that gap.
            offsetX = motionevent.b() - k();
            offsetY = motionevent.c() - l();
        }
        gameState.selectPeg(pegId);
        a(motionevent.b() - offsetX, motionevent.c() - offsetY);
        if(motionevent.g())
        {
            // Starts the background modifier only while background.k() is still 0, so later
            // releases don't stack another one.
            if(gameState.isClear() && gameState.background.k() == 0.0F)
            {
                org.anddev.andengine.d.a.g movemodifier = new org.anddev.andengine.d.a.g(0.5F, 0.0F, -gameState.background.x(), 0.0F, 0.0F, org.anddev.andengine.g.a.a.c.a());
                movemodifier.a(true);
                gameState.background.p();
                gameState.background.a(movemodifier);
            }
            savedWidth = z();
            savedHeight = A();
            c(scale);
            // Same half-difference shift as on press, undoing the enlargement around the same
            // centre.
            a(k() - (z() - savedWidth) / 2.0F, l() - (A() - savedHeight) / 2.0F);
            keepInsideBounds();
            // Snaps when within half of partner's z() on the first axis and half of its A() on the
            // second. Close on the first but not the second does nothing.
            if(partner.b_())
            {
                if(Math.abs(partner.k() - k()) < partner.z() / 2.0F)
                {
                    if(Math.abs(partner.l() - l()) < partner.A() / 2.0F)
                    {
                        a(partner.k(), partner.l());
                        partner.d(false);
                        a((long) randomDelay());
                        scheduleReturn(2000, 10000);
                        // When ignoreRelease is set, one release skips the sound and clears the
                        // flag.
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
                a((long) randomDelay());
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
     * Allows a tenth of the peg's extent past each edge. With extent 100 against a longer side of
     * 800, the first coordinate stays between -10 and 710.
     */
    private void keepInsideBounds()
    {
        float f = k();
        float f1 = l();
        float f2 = z();
        float f3 = A();
        float f4 = PegPuzzle2GameActivity.getLongerSide();
        float f5 = PegPuzzle2GameActivity.getShorterSide();
        if(f < 0.0F - 1.0F * (0.1F * f2))
            a(0.0F - f2 * 0.1F, f1);
        else
        if(f + f2 > f4 + 1.0F * (0.1F * f2))
            a(f4 - f2 * (1.0F - 0.1F), f1);
        if(f1 < 0.0F - 1.0F * (0.1F * f3))
            a(k(), 0.0F - 0.1F * f3);
        else
        if(f1 + f3 > f5 + 1.0F * (0.1F * f3))
            a(k(), f5 - (1.0F - 0.1F) * f3);
    }

    int randomDelay()
    {
        // Yields 200 to 599 inclusive.
        return (int)Math.floor(200D + Math.random() * 400D);
    }

    private final void scheduleReturn(int i, int j)
    {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        Handler handler = new Handler();
        // With 2000 and 10000 the delay falls in 2000..9999.
        delay = (int)Math.floor(i + Math.random() * (j - i));
        handler.postDelayed(new ReturnTask(this), delay);
    }
}
