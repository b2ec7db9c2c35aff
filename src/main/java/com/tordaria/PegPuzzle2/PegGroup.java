/*
 * Keeps a group's pegs in insertion order. addPeg accepts duplicate ids, and findPeg walks the
 * list and returns the first Peg with that id, or null when none matches, including on an empty
 * group.
 */
package com.tordaria.PegPuzzle2;

import java.util.ArrayList;
import java.util.Iterator;

public class PegGroup {
    private ArrayList pegs;
    private int id;

    public PegGroup(int id)
    {
        this.id = id;
        pegs = new ArrayList(0);
    }

    public void addPeg(int pegId, float x, float y, boolean mirrored, float scaleMultiplier)
    {
        pegs.add(new Peg(pegId, x, y, mirrored, scaleMultiplier));
    }

    public int getPegCount()
    {
        return pegs.size();
    }

    public Peg findPeg(int pegId)
    {
        Iterator iterator = pegs.iterator();
        Peg peg;
        do
        {
            if (!iterator.hasNext())
            {
                peg = null;
                break;
            }
            peg = (Peg)iterator.next();
        } while (peg.getPegId() != pegId);
        return peg;
    }

    /**
     * Builds a new list of boxed ids in insertion order, so callers can change it without touching
     * pegs.
     */
    public ArrayList getPegIds()
    {
        ArrayList ids = new ArrayList(0);
        for (Peg peg : (ArrayList<Peg>) pegs) 
        	ids.add(Integer.valueOf(peg.getPegId()));
        return ids;
    }
}
