package com.tordaria.PegPuzzle2;

public class Peg {
    private int pegId;
    private float x;
    private float y;
    private boolean mirrored;
    private float scaleMultiplier;

    /**
     * Argument order is id, x, y, mirrored, scaleMultiplier; x and y are fractions of the screen.
     */
    public Peg(int i, float f, float f1, boolean flag, float f2)
    {
        pegId = i;
        x = f;
        y = f1;
        mirrored = flag;
        scaleMultiplier = f2;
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
