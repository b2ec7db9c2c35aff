package com.tordaria.PegPuzzle2;

import java.util.ArrayList;
import java.util.Random;

public class Stage {
    private String description;
    private String hint;
    private ArrayList groups;
    private int id;
    private String name;
    private int rows;
    private int cols;

    /**
     * Argument order is id, name, rows, cols, description, hint.
     */
    public Stage(int i, String s, int j, int k, String s1, String s2)
    {
        id = i;
        name = s;
        rows = j;
        cols = k;
        description = s1;
        hint = s2;
        groups = new ArrayList(0);
    }

    public void addGroup(PegGroup peggroup)
    {
        groups.add(peggroup);
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getRows()
    {
        return rows;
    }

    public int getCols()
    {
        return cols;
    }

    public String getDescription()
    {
        return description;
    }

    public String getHint()
    {
        return hint;
    }

    public void setDescription(String s)
    {
        description = s;
    }

    public void setHint(String s)
    {
        hint = s;
    }

    public int getGroupCount()
    {
        return groups.size();
    }

    public ArrayList getGroups()
    {
        return groups;
    }

    /**
     * Keeps the given list itself. getGroups likewise hands out the live list.
     */
    public void setGroups(ArrayList arraylist)
    {
        groups = arraylist;
    }

    public PegGroup getGroup(int i)
    {
        return (PegGroup)groups.get(i);
    }

    /**
     * Throws IndexOutOfBoundsException when no group has been added.
     */
    public ArrayList getFirstGroupPegIds()
    {
        return ((PegGroup)groups.get(0)).getPegIds();
    }

    /**
     * Returns 4 distinct ids in [0, getHoleCount()), skipping 16..19. Needs at least 4 allowed
     * values or the loop never ends: 35 holes leave 31, 23 holes leave 19.
     */
    public ArrayList randomHoleIds()
    {
        Random random = new Random();
        ArrayList arraylist = new ArrayList(0);
        int i = random.nextInt(StoreConfig.getHoleCount());
        for (int j = 0; j < 4; j++)
        {
            // pick distinct ids, never one in 16..19
            while (arraylist.contains(Integer.valueOf(i)) || i >= 16 && i <= 19)
                i = random.nextInt(StoreConfig.getHoleCount());
            arraylist.add(Integer.valueOf(i));
        }
        return arraylist;
    }
}
