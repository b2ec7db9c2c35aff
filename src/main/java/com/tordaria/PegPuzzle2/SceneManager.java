/*
 * Holds the level data read from XML: scenes, each a Stage with layout groups of peg positions,
 * and sprite entries with their sounds, plus the current scene and layout. Game code picks a scene
 * with setCurrentScene, then uses the placement methods to move DraggablePeg sprites to layout or
 * column positions, either at once or by animation. The touch methods forward to the scene given
 * through setScene. Scene and sprite ids are used as list indexes, so they must be added in id
 * order.
 */
package com.tordaria.PegPuzzle2;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.g.a.a.a;

public class SceneManager {
	private org.anddev.andengine.d.c.b scene;

	private ArrayList scenes = new ArrayList(0);
	private ArrayList sprites = new ArrayList(0);
	private int sceneIndex = 0;

	private int previousSceneIndex = 0;
	private int layoutIndex = 0;

	private float screenWidth;
	private float screenHeight;

	private int pegSize;

	private int spriteCount;

	// constructor
	public SceneManager() {
		super();
		// Width is the longer screen side and height the shorter, so layout fractions assume
		// landscape.
		screenWidth = PegPuzzle2GameActivity.getLongerSide();
		screenHeight = PegPuzzle2GameActivity.getShorterSide();
	}

	// metoder

	public Stage getCurrentScene() {
		return (Stage) (scenes.get(sceneIndex));
	}

	public Stage getRandomScene() {
		// Picks among the first StoreConfig.getRowCount() scenes. Index 4 is replaced by 3, so
		// scene 4 is never returned and scene 3 is twice as likely.
		int randomIndex = (new Random()).nextInt(StoreConfig.getRowCount());
		Stage scene;
		if (randomIndex != 4) {
			scene = (Stage) (scenes.get(randomIndex));
		} else {
			scene = (Stage) (scenes.get(--randomIndex));
		}
		return scene;
	}

	/*
	 * PUBLIC
	 */

	// sätter aktuell bild
	public void setCurrentScene(int index) {

		spriteCount = getSpriteCount();
		previousSceneIndex = sceneIndex;
		sceneIndex = index;
		/*
		 * Scene 4 is randomized by substituting image, layouts and music
		 * with those from random scenes
		 */
		if (sceneIndex == 4) {
			mixWithRandomScene();
		}
		// Chooses a random layout in the new scene; a scene with no layouts makes nextInt throw
		// IllegalArgumentException.
		layoutIndex = (new Random()).nextInt(getLayoutCount());
	}

	// stegar layoutIndex till nästa layout
	public void advanceLayout() {
		int count = getLayoutCount();
		// Steps through layouts and wraps around: with three layouts, 0 goes to 1, 1 to 2, and 2
		// back to 0.
		if (layoutIndex < count - 1) {
			layoutIndex++;
		} else {
			if (layoutIndex == count - 1) {
				layoutIndex = 0;
			}
		}
	}

	public int getPegSize() {
		return pegSize;
	}

	public int getDoubledPegSize() {
		return pegSize * 2;
	}

	// hämtar antal sprites för en bild
	public int getSpriteCount() {
		// Counts the pegs in the current scene's first group, whichever layout is active.
		return ((Stage) (scenes.get(sceneIndex))).getGroup(0).getPegCount();
	}

	public int getCachedSpriteCount() {

		// Returns the count stored by setCurrentScene, filling it in while
		// it is still unset
		if (spriteCount == 0) {
			spriteCount = getSpriteCount();
		}
		return spriteCount;
	}

	// hämtar antal scener
	public int getSceneCount() {
		return scenes.size();
	}

	// hämtar antal layouts i aktuell scen
	public int getLayoutCount() {
		return ((Stage) (scenes.get(sceneIndex))).getGroupCount();
	}

	// hämtar en ArrayList med sprites för nuvarande scen
	public ArrayList getCurrentSprites() {
		return getCurrentScene().getFirstGroupPegIds();
	}

	// hämtar en ArrayList med sprites för nuvarande scenlayout
	public ArrayList getCurrentLayoutSprites() {
		return getCurrentScene().randomHoleIds();
	}

	// hämtar sprite namn
	public String getSpriteName(int index) {
		return ((SpriteEntry) (sprites.get(index))).getName();
	}

	// hämtar sprite sound effects
	public ArrayList getSpriteSounds(int index) {
		return ((SpriteEntry) (sprites.get(index))).getSounds();
	}

	public boolean isSpriteMirrored(int spriteId) {
		return this.getCurrentScene().getGroup(layoutIndex).findPeg(spriteId).isMirrored();
	}

	public float getSpacing() {
		// Splits the height into spriteCount + 1 slots, measured in peg-size units: a height of
		// 480, 5 sprites and pegSize 64 give 480 / 6 / 64 = 1.25.
		return screenHeight / (this.getSpriteCount() + 1) / pegSize;
	}

	public float getScale() {
		// Same split with spriteCount slots: 480 / 5 / 64 = 1.5. A scene with no sprites divides
		// by zero, which gives infinity in float.
		return screenHeight / (0 + this.getSpriteCount()) / pegSize;
	}

	public float computeSpriteScale(DraggablePeg sprite) {
		PegGroup layout = getCurrentScene().getGroup(layoutIndex);
		float scaleFactor = this.getScale();
		int index = sprite.getPegId();
		// The layout's multiplier times getScale, for example 0.8 * 1.5 = 1.2.
		return layout.findPeg(index).getScaleMultiplier() * scaleFactor;
	}

	/**
	 * The array must hold at least getSpriteCount() sprites, and each sprite's peg id must be
	 * found in the active layout.
	 */
	public void applyLayout(DraggablePeg[] sprites, boolean remember) {
		PegGroup layout = getCurrentScene().getGroup(layoutIndex);
		org.anddev.andengine.d.a.h modifier;
		boolean isFlagSet;
		for (int i = 0; i < getSpriteCount(); i++) {
			sprites[i].d(true);
			Peg sp = layout.findPeg(sprites[i].getPegId());

			isFlagSet = isSpriteMirrored(sprites[i].getPegId());
			sprites[i].C().a(isFlagSet);
			// Layout positions are fractions of the screen: an x of 0.25 on an 800-wide screen
			// gives 200.
			float newX = sp.getX() * screenWidth;
			float newY = sp.getY() * screenHeight;
			float newScale = computeSpriteScale(sprites[i]);
			// remember sets scale and position directly. Otherwise an animation over 1 runs from
			// the sprite's current position and scale, and only if one of them differs.
			if (remember) {
				sprites[i].c(newScale);
				sprites[i].a(newX, newY);
			} else {
				sprites[i].f();
				float sourceX = sprites[i].k();
				float sourceY = sprites[i].l();
				float sourceScale = sprites[i].n();
				if (sourceX != newX || sourceY != newY || sourceScale != newScale) {
					modifier = new org.anddev.andengine.d.a.h(new org.anddev.andengine.d.a.g(1,
							sourceX, newX, sourceY, newY, a.a()),
							new org.anddev.andengine.d.a.j(1, sourceScale, newScale));

					modifier.a(true);
					sprites[i].p();
					sprites[i].a(modifier);
				}
			}
		}
	}

	// läggar ut sprites i en kolumn, med en i varje rad
	public void applyGridLayout(DraggablePeg[] sprites, boolean remember) {
		for (int i = 0; i < getSpriteCount(); i++) {
			placeSprite(sprites[i], i, remember);
		}
	}

	// skalar sprites
	public void scaleSprites(DraggablePeg[] sprites) {
		for (int i = 0; i < getSpriteCount(); i++) {
			sprites[i].updateScale(getScale());
		}
	}

	// placerar en sprite i en kolumn, med en i varje rad
	public void placeSprite(DraggablePeg sprite, int index, boolean remember) {
		// updateScale gets getScale, while the scale set or animated below is getSpacing.
		sprite.updateScale(getScale());
		sprite.C().a(isSpriteMirrored(sprite.getPegId()));
		float newX = ((pegSize * getSpacing()) - (sprite.x() * getSpacing())) / 2;
		// Rows step by pegSize * spacing: with the numbers above that is 64 * 1.25 = 80, so index
		// 0 sits at 80 and index 2 at 240, leaving the first slot empty.
		float newY = (index + 1) * pegSize * getSpacing();
		float newScale = getSpacing();
		if (remember) {
			sprite.c(newScale);
			sprite.a(newX, newY);
		} else {
			sprite.f();
			float sourceX = sprite.k();
			float sourceY = sprite.l();
			float sourceScale = sprite.n();
			if (sourceX != newX || sourceY != newY || sourceScale != newScale) {
				org.anddev.andengine.d.a.h modifier = new org.anddev.andengine.d.a.h(
						new org.anddev.andengine.d.a.g(1, sourceX, newX, sourceY, newY, a.a()),
						new org.anddev.andengine.d.a.j(1, sourceScale, newScale));

				modifier.a(true);
				sprite.p();
				sprite.a(modifier);
			}
		}
	}

	// visar eller döljer samtliga given sprites
	public void setSpritesVisible(org.anddev.andengine.d.e.a[] sprites, boolean visible, boolean useCache) {
		// useCache reads getCachedSpriteCount instead of recounting the current scene.
		int count = (useCache ? getCachedSpriteCount() : getSpriteCount());
		for (int i = 0; i < count; i++) {
			sprites[i].d(visible);
		}
	}

	// dumpar de aktuella sprite-positionerna till formatet i XML-filen
	public void dumpLayoutXml(DraggablePeg[] sprites) {
		for (int i = 0; i < getSpriteCount(); i++) {
			// Reverses applyLayout: position is divided by the screen size and scale by getScale,
			// then printed in the spritelayout form that LevelXmlParser reads.
			float x = sprites[i].k() / screenWidth;
			float y = sprites[i].l() / screenHeight;

			String isMirrored = sprites[i].C().h() ? "isMirrored=\"true\" " : "";

			float scale = sprites[i].n() / getScale();
			// scaleMultiplier is written only when the ratio falls outside 0.999 to 1.
			String scaleMult = (scale < 0.999 || scale > 1 ? "scaleMultiplier=\"" + scale
					+ "\" " : "");

			AppLog.debug("<spritelayout " + "spriteId=\"" + sprites[i].getPegId() + "\" "
					+ "x=\"" + x + "\" " + "y=\"" + y + "\" " + isMirrored + " " + scaleMult
					+ "/>");
		}
	}

	// PUBLIC
	// metoder for att bygga upp strukturen

	public void addScene(int id, String name, int availableWidth, int availableHeight,
			String sceneImgPath, String holeSndPath) {
		scenes.add(new Stage(id, name, availableWidth, availableHeight, sceneImgPath,
				holeSndPath));
	}

	/**
	 * Looks up the scene using its id as a list index.
	 */
	public void addLayout(int sceneId, int layoutId) {
		((Stage) (scenes.get(sceneId))).addGroup(new PegGroup(layoutId));
	}

	public void addSpritePosition(int sceneId, int layoutId, int spriteId, float x, float y,
			boolean isMirrored, float scaleMultiplier) {
		((Stage) (scenes.get(sceneId))).getGroup(layoutId).addPeg(spriteId, x, y, isMirrored,
				scaleMultiplier);
	}

	public void setPegSize(int pegSize) {
		this.pegSize = pegSize;
	}

	public void addSprite(int id, int sceneId, String name) {
		sprites.add(new SpriteEntry(id, sceneId, name));
	}

	public void addSound(int spriteId, String name) {
		((SpriteEntry) (sprites.get(spriteId))).addSound(name);
	}

	// Expose scene mixer publically
	public void mixWithRandomScene() {
		Stage currentScene = getCurrentScene();
		Stage randomScene = getRandomScene();
		// The image and layouts come from one random scene; the music comes from a second
		// getRandomScene call, which may pick a different scene.
		currentScene.setImageFileName(randomScene.getImageFileName());
		currentScene.setGroups(randomScene.getGroups());

		currentScene.setMusicFileName(getRandomScene().getMusicFileName());
	}

	public void addTouchListener(org.anddev.andengine.d.c.e listener) {
		// Adds only when scene.a() is non-null and doesn't already contain the listener. setScene
		// must have been called before any touch method.
		if (scene.a() != null) {
			if (!scene.a().contains(listener)) {
				scene.a(listener);
			}
		}
	}

	public void removeTouchListener(org.anddev.andengine.d.c.e listener) {
		scene.b(listener);
	}

	public void setScene(org.anddev.andengine.d.c.b scene) {
		this.scene = scene;
	}

	/*
	 * Methods below check whether a level is locked when the game is not
	 * unlocked
	 */
	public boolean isPaidLevelLocked() {
		// A level is locked when its index is above 8 - StoreConfig.difficulty and the game isn't
		// unlocked; a difficulty of 2 locks scenes 7 and up. isLevelLocked applies the same test
		// to a given id instead of the current scene.
		return sceneIndex > 9 - StoreConfig.difficulty - 1 && !StoreConfig.unlocked;
	}

	public boolean isLevelLocked(final int levelId) {
		return levelId > 9 - StoreConfig.difficulty - 1 && !StoreConfig.unlocked;
	}

}
