package com.tordaria.PegPuzzle2;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.a.b.a;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.g.b_2;

import com.tordaria.PegPuzzle2.events.EventData;
import com.tordaria.PegPuzzle2.events.EventSource;
import com.tordaria.PegPuzzle2.events.GameEventBase;
import com.tordaria.PegPuzzle2.events.GameEventListener;
import com.tordaria.PegPuzzle2.events.HideEvent;
import com.tordaria.PegPuzzle2.events.LevelEndEvent;
import com.tordaria.PegPuzzle2.events.GameRestartEvent;
import com.tordaria.PegPuzzle2.events.GameStartEvent;

/**
 * Scene for one level's pegs. It creates a draggable peg above a target peg for each peg type,
 * holds each peg's sounds, and shows, hides or locks them in response to game events.
 */
public class PegBoardScene extends BaseScene implements GameEventListener {

	// ///////////////////////////////////////////
	// Members
	// ///////////////////////////////////////////
	org.anddev.andengine.d.b.c background;
	/**
	 * Index i in targetPegs, pegs, pegTextures, pegRegions and soundGroups all refers to the same
	 * peg.
	 */
	private DraggablePeg[] targetPegs;
	private DraggablePeg[] pegs;

	// Total number of pegs
	private int pegCount;

	// Textures and regions for pegs
	private org.anddev.andengine.opengl.c.a.a.a_2[] pegTextures;
	private org.anddev.andengine.opengl.c.c.d[] pegRegions;

	// Peg types of the current level
	private ArrayList pegTypes;

	// Per subject (peg) sound files and sound objects.
	private ArrayList soundFiles;
	private ArrayList pegSounds;
	private ArrayList soundGroups;

	// Sound volume
	private float soundVolume;
	
	// The current level
	Stage level;

	// Set after a restart so that the next show event does not show the pegs again.
	boolean suppressNextStart = false;
	
	// Index of the peg last brought to the front.
	private int selectedPeg = -1;

	// ///////////////////////////////////////////
	// Constructor
	// ///////////////////////////////////////////
	public PegBoardScene(PegPuzzle2GameActivity activity, int layer) {
		super(activity, layer);
	}

	// ///////////////////////////////////////////
	// onCreateScene()
	// ///////////////////////////////////////////

	@Override
	protected final void onCreateScene() {
		
		
		level = resourceManager.getCurrentScene();
		pegCount = resourceManager.getSpriteCount();
		
		// Only level id 4 takes its images and sounds from the alternate peg types. Peg ids still
		// come from getCurrentSprites, as set in createPegSprites.
		if (level.getId() != 4)
			pegTypes = resourceManager.getCurrentSprites();
		else {
			pegTypes = resourceManager.getCurrentLayoutSprites();
		}

		// One list of sounds per peg
		soundGroups = new ArrayList<ArrayList>(0);
		targetPegs = new DraggablePeg[pegCount];
		pegs = new DraggablePeg[pegCount];
		
		// Load peg textures and regions
		pegTextures = new org.anddev.andengine.opengl.c.a.a.a_2[pegCount];
		pegRegions = new org.anddev.andengine.opengl.c.c.d[pegCount];
		// Read the volume before loading, so the first sound played uses the stored level.
		loadSoundLevel();
		for (int i = 0; i < pegCount; i++) {
			// Create region = texture plus sprite area coords, two by one tiles
			pegTextures[i] = new org.anddev.andengine.opengl.c.a.a.a_2(resourceManager.getDoubledPegSize(), resourceManager.getPegSize(),
					org.anddev.andengine.opengl.c.f.f);
			pegRegions[i] = org.anddev.andengine.opengl.c.a.a.c.a(pegTextures[i],
					gameActivity,
					resourceManager.getSpriteName(((Integer) pegTypes.get(i)).intValue()),
					0, 0, 2, 1);
			engine.h().a(pegTextures[i]);
			
			// soundFiles and pegSounds are replaced on every pass. Only soundGroups keeps each
			// peg's list.
			soundFiles = resourceManager.getSpriteSounds(((Integer) pegTypes.get(i)).intValue()); 
			pegSounds = new ArrayList(soundFiles.size());
			for (String file : (ArrayList<String>) soundFiles)
			{
				// A file that fails to load is logged and skipped, so a group can hold fewer
				// sounds than its file list.
				try {
					pegSounds.add(org.anddev.andengine.a.b.b.a(engine.f(), gameActivity, file));
				} catch (IOException e) {
					b_2.a(e);
				}
			}
			soundGroups.add(pegSounds);
		}

		
	}
	
	@Override
	protected final void onShow(boolean bStartFirst)
	{
        PegPuzzle2GameActivity.trackScreen("scene/" + level.getName());

		// Initialise the background
		createBackground();

		// Initialise the pegs
		createPegSprites(bStartFirst);

		// Hide and lock the pegs if the level is locked
		resetPegs();
	}

	/**
	 * When locked, this undoes the touch registration just done by createPegSprites or showPegs.
	 * It must therefore run after them.
	 */
	private void resetPegs() {
		if (resourceManager.isPaidLevelLocked()) {
			resourceManager.setSpritesVisible(targetPegs, false, false);
			for (int i = 0; i < pegCount; i++) {
				resourceManager.removeTouchListener(pegs[i]);
			}
		}
	}

	private void createPegSprites(boolean isGame) {
		// Ids come from getCurrentSprites even on level 4, where pegRegions were built from the
		// alternate types.
		ArrayList targetPegTypes = resourceManager.getCurrentSprites();
		// Create pegs in two loops, so that the target pegs lie under the
		// draggable pegs.
		for (int i = 0; i < pegCount; i++) {
			targetPegs[i] = new DraggablePeg((Integer) targetPegTypes.get(i), null,
					resourceManager, this, 0, 0, pegRegions[i]);
			this.b(targetPegs[i]);
			targetPegs[i].c(0, 0);
			targetPegs[i].a(0.1f, 0.1f, 0.1f);
		}
		// Now create pegs
		for (int i = 0; i < pegCount; i++) {
			pegs[i] = new DraggablePeg((Integer) targetPegTypes.get(i), targetPegs[i],
					resourceManager, this, 0, 0, pegRegions[i]);
			this.b(pegs[i]);
			pegs[i].c(0, 0);
			resourceManager.addTouchListener(pegs[i]);
		}

		// Target pegs are laid out before the draggable pegs that reference them.
		resourceManager.applyLayout(targetPegs, isGame);
		resourceManager.applyGridLayout(pegs, isGame);
	}

	private void createBackground() {
		// For example, a texture height of 128 with a panel scale of 1.5 gives a panel width of
		// 192.
		float width = resourceManager.getPegSize() * resourceManager.getSpacing();

		// Create background Rectangle and attach to the scene.
		
		background = new org.anddev.andengine.d.b.c(0, 0, width, minDimension);
		background.a(0, 0, 0, 0.3f);
		background.c(0, 0);
		this.b(background);
	}

	// ///////////////////////////////////////////
	// Queries
	// ///////////////////////////////////////////

	// isClear
	// False while any peg still touches the background panel.
	public boolean isClear() {
		// Returns true when pegCount is 0.
		for (int i = 0; i < pegCount; i++) {
			if (pegs[i].a(background))
				return false;
		}
		return true;
	}
	
	
	/**
	 * Restart the current level on the update thread.
	 */
	public void restartLevel() {
		gameActivity.runOnUpdateThread(new RestartLevelTask(this));
	}

	// Clear
	// Release the level's sounds, textures and buffers and detach the pegs.
	final void clearLevel() {
		// The loops below run to getCachedSpriteCount, not pegCount. The old arrays must therefore
		// hold at least that many pegs.
		int startCount = resourceManager.getCachedSpriteCount();

		// deleting sound object
		for (int i =0; i < soundGroups.size(); i++)
		{
			for (int j = 0; j<((ArrayList<a>) soundGroups.get(i)).size(); j++)
			{
				((a)((ArrayList<a>) soundGroups.get(i)).get(j)).c();
				((a)((ArrayList<a>) soundGroups.get(i)).get(j)).d();
			}
		}
		soundGroups.clear();
		
		// Each peg's buffers and texture are handed off before any peg is detached in the second
		// loop.
		for (int i = 0; i < startCount; i++) {
			org.anddev.andengine.opengl.a.b.a().b(pegs[i].c());
			org.anddev.andengine.opengl.a.b.a().b(targetPegs[i].c());
			org.anddev.andengine.opengl.a.b.a().b(pegRegions[i].g());
			engine.h().b(pegTextures[i]);
		}
		for (int i = 0; i < startCount; i++) {
			c(pegs[i]);
			c(targetPegs[i]);
		}
	}
	
	
	/***
	 * Load peg sound level from shared preferences. 
	 */	
	private void loadSoundLevel()
	{
		SharedPreferences prefs = gameActivity.getPrefs();
		// The stored value is a percentage. The default 100 gives 1.0, and 50 gives 0.5.
		soundVolume = ((float) prefs.getInt("AnimalSoundLevel", 100)/100);
	}

	// peg selection handlers
	// bring the selected peg to the front of the pegs
	public void selectPeg(int selectedPeg) {
		// Stops at the first null peg. selectedPeg starts at -1, so even the first peg is brought
		// to the front when it is picked first.
		for(int i=0; i<pegCount && null!=pegs[i]; i++){
			if(pegs[i].getPegId() == selectedPeg && this.selectedPeg != i){
				this.shiftPegs(pegs, pegs[i], 20);
				this.selectedPeg = i;
				break;
			}
		}
	}

	//keep the selected peg on top
	public void shiftPegs(c_2 [] pegArray, c_2 pegSelected, int offset){
		//put the selected peg on top
		pegSelected.d((pegArray.length+offset)-1);
		//keep the rest shifted down
		for(int i=0; i<pegArray.length; i++){
			if(!pegArray[i].equals(pegSelected) && pegArray[i].j() >= pegSelected.j()){
				pegArray[i].d(pegSelected.j()-1);
			}
		}
		o();
	}

	public void playPegSound(int selectedPeg)
	{
		// Every peg with a matching id plays a sound, not only the first one.
		for(int i=0; i<pegCount; i++){
			if (pegs.length != 0){
				if(pegs[i].getPegId() == selectedPeg){
					// determine which sound to play
					int selectedSound = (int) Math.floor(Math.random() * ((ArrayList) soundGroups.get(i)).size());
					a sound = (a) ((ArrayList) soundGroups.get(i)).get(selectedSound);
					sound.a(soundVolume);
					sound.f();
				}
			}
		}
	}
	
	public void dumpLayout() {
		resourceManager.dumpLayoutXml(pegs);
	}

	public void showPegs() {
		// Show the background
		background.d(true);

		// Show all pegs and target pegs.
		resourceManager.setSpritesVisible(pegs, true, true);
		resourceManager.setSpritesVisible(targetPegs, true, true);

		for (int i=0 ;i<pegCount; i++) {
			resourceManager.addTouchListener(pegs[i]);
		}

		// When the level is locked, this undoes the registration from the loop above.
		resetPegs();
	}

	public void hidePegs() {
		// Hide the background
		background.d(false);

		// Hide all pegs and target pegs (can unhide them later).
		resourceManager.setSpritesVisible(pegs, false, true);
		resourceManager.setSpritesVisible(targetPegs, false, true);
		for (int i=0 ;i<pegCount; i++) {
			resourceManager.removeTouchListener(pegs[i]);
		}
	}

	public void endLevel(boolean slide) {
		
		// The background is moved only while background.k() is negative.
		if(slide) {
			resourceManager.advanceLayout();
		}
		
		// Move the background back into view
		if (background.k() < 0) {
			org.anddev.andengine.d.a.g moveMod = new org.anddev.andengine.d.a.g(0.5f, -background.x(), 0,
					0, 0, org.anddev.andengine.g.a.a.c.a());
			moveMod.a(true);
			background.p();
			background.a(moveMod);
		}

		resourceManager.setSpritesVisible(targetPegs, true, false);

		resourceManager.applyLayout(targetPegs, false);
		resourceManager.applyGridLayout(pegs, false);
		resourceManager.scaleSprites(pegs);
		resourceManager.scaleSprites(targetPegs);		
	}

	// Check for level completion
	public void checkLevelComplete() {
		// Returns at the first target peg whose b_() is true. The level event fires only when none
		// is.
		for (int i = 0; i < pegCount; i++)
			if (targetPegs[i].b_())
				return;

		GameAssets.starAwardEvent.fireEvent(this, null);
	}

	@Override
	public void onEvent(Object eventSource, EventSource eventType, EventData params) {
		// Events are matched by exact class, so a subclass of an event type is ignored.
		if (eventType.getClass() == GameRestartEvent.class) {
			this.restartLevel();
		}
		else if (eventType.getClass() == GameStartEvent.class) {
			// After a restart, the first GameStartEvent is consumed without showing the pegs again.
			if (suppressNextStart) {
				suppressNextStart = false;
			}
			else
				this.showPegs();
		} else if (eventType.getClass() == HideEvent.class) {
			this.hidePegs();
		} else if (eventType.getClass() == LevelEndEvent.class) {
			// While locked, the level end is ignored.
			if (!resourceManager.isPaidLevelLocked())
				this.endLevel(true);
		}
		else if (eventType.getClass() == GameEventBase.class) {
			loadSoundLevel();
		 }
	}

}
