/*
 * Record for one sprite read from the level XML: its id, scene id, image name and a growing list
 * of sound file names.
 */
package com.tordaria.PegPuzzle2;

import java.util.ArrayList;

public class SpriteEntry {

	private int id;
	private int sceneId;
	private String name;
	private ArrayList sounds;

	// constructor
	public SpriteEntry(int id, int sceneId, String name) {
		super();
		this.id = id;
		this.sceneId = sceneId;
		this.name = name;
		this.sounds = new ArrayList(0);
	}

	// metoder

	// PUBLIC

	public void addSound(String sound) {
		sounds.add(sound);
	}

	public String getName() {
		return name;
	}

	public ArrayList getSounds() {
		// Returns the list itself, so callers see sounds added later and can change it.
		return sounds;
	}

}
