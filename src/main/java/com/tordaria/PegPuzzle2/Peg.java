/*
 * Unchanging description of one hole in a layout: the peg it takes, its place, whether it is
 * mirrored and its size factor. The tests multiply x by the screen's longer side and y by the
 * shorter one, and multiply the factor into SceneManager's base scale, so 0.85 gives a peg 85% of
 * the normal size.
 */
package com.tordaria.PegPuzzle2;

public class Peg {
    private int pegId;
    private float x;
    private float y;
    private boolean mirrored;
    /**
     * A value of 1.0 leaves the base scale unchanged.
     */
    private float scaleMultiplier;

    /**
     * x and y are fractions of the screen.
     */
    public Peg(int pegId, float x, float y, boolean mirrored, float scaleMultiplier)
    {
        this.pegId = pegId;
        this.x = x;
        this.y = y;
        this.mirrored = mirrored;
        this.scaleMultiplier = scaleMultiplier;
    }

    public int getPegId()
    {
        return pegId;
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }

    public boolean isMirrored()
    {
        return mirrored;
    }

    public float getScaleMultiplier()
    {
        return scaleMultiplier;
    }
}
