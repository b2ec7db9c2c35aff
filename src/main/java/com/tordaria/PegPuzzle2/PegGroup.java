package com.tordaria.PegPuzzle2;

import java.util.ArrayList;
import java.util.Iterator;

public class PegGroup {
    private ArrayList pegs;
    private int id;

    public PegGroup(int i)
    {
        id = i;
        pegs = new ArrayList(0);
    }

    public void addPeg(int i, float f, float f1, boolean flag, float f2)
    {
        pegs.add(new Peg(i, f, f1, flag, f2));
    }

    public int getPegCount()
    {
        return pegs.size();
    }

    /**
     * Returns the first peg with that id, or null when none matches.
     */
    public Peg findPeg(int i)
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
        } while (peg.getPegId() != i);
        return peg;
    }

    /**
     * Builds a new list in insertion order, so changing it leaves the group untouched.
     */
    public ArrayList getPegIds()
    {
        ArrayList arraylist = new ArrayList(0);
        for (Peg peg : (ArrayList<Peg>) pegs) 
        	arraylist.add(Integer.valueOf(peg.getPegId()));
        return arraylist;
    }
}
