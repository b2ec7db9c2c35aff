/*
 * Describes one stage: its id, name, texture size, image and music file names, and an ordered list
 * of PegGroups. getGroups hands back the live list, so changes callers make show up here, and
 * setGroups swaps the list out. getGroup and getFirstGroupPegIds throw IndexOutOfBoundsException
 * for a missing index or an empty list.
 */
package com.tordaria.PegPuzzle2;

import java.util.ArrayList;
import java.util.Random;

public class Stage {
    private String imageFileName;
    private String musicFileName;
    private ArrayList groups;
    private int id;
    private String name;
    private int textureWidth;
    private int textureHeight;

    public Stage(int id, String name, int textureWidth, int textureHeight, String imageFileName, String musicFileName)
    {
        this.id = id;
        this.name = name;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.imageFileName = imageFileName;
        this.musicFileName = musicFileName;
        groups = new ArrayList(0);
    }

    public void addGroup(PegGroup group)
    {
        groups.add(group);
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getTextureWidth()
    {
        return textureWidth;
    }

    public int getTextureHeight()
    {
        return textureHeight;
    }

    public String getImageFileName()
    {
        return imageFileName;
    }

    public String getMusicFileName()
    {
        return musicFileName;
    }

    public void setImageFileName(String imageFileName)
    {
        this.imageFileName = imageFileName;
    }

    public void setMusicFileName(String musicFileName)
    {
        this.musicFileName = musicFileName;
    }

    public int getGroupCount()
    {
        return groups.size();
    }

    public ArrayList getGroups()
    {
        return groups;
    }

    public void setGroups(ArrayList groups)
    {
        this.groups = groups;
    }

    public PegGroup getGroup(int index)
    {
        return (PegGroup)groups.get(index);
    }

    public ArrayList getFirstGroupPegIds()
    {
        return ((PegGroup)groups.get(0)).getPegIds();
    }

    /**
     * Returns four distinct ids from 0 to StoreConfig.getHoleCount()-1, redrawing on repeats. With
     * the default hole count of 23, that leaves 19 allowed ids; with fewer than four allowed ids,
     * the while loop would never end.
     */
    public ArrayList randomHoleIds()
    {
        Random random = new Random();
        ArrayList ids = new ArrayList(0);
        // This first draw becomes the value tested when j is 0, so it is checked against 16..19 as
        // well.
        int id = random.nextInt(StoreConfig.getHoleCount());
        for (int j = 0; j < 4; j++)
        {
            // pick distinct ids, never one in 16..19
            while (ids.contains(Integer.valueOf(id)) || id >= 16 && id <= 19)
                id = random.nextInt(StoreConfig.getHoleCount());
            ids.add(Integer.valueOf(id));
        }
        return ids;
    }
}
