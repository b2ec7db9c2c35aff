/*
 * Shows the star counter overlay and the lock panel for paid levels, driven by game events.
 * onCreateScene loads the star texture, a bold white font sized to starSize, two sounds and their
 * volume. onShow must run after it, because it builds the sprites, count text, top bar, lock
 * rectangle and question text from those resources. A StarAwardEvent starts animateStar, whose
 * sequence carries a StarTapHandler that raises starCount. LockChangeEvent, GameStartEvent and
 * HideEvent show or hide the lock panel, and SaveEvent stores the count.
 */
package com.tordaria.PegPuzzle2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import java.io.IOException;

import org.anddev.andengine.a.b.a;
import org.anddev.andengine.opengl.c.c.b_2;

import com.tordaria.PegPuzzle2.events.EventData;
import com.tordaria.PegPuzzle2.events.EventSource;
import com.tordaria.PegPuzzle2.events.GameEventListener;
import com.tordaria.PegPuzzle2.events.GameStartEvent;
import com.tordaria.PegPuzzle2.events.HideEvent;
import com.tordaria.PegPuzzle2.events.LevelEndEvent;
import com.tordaria.PegPuzzle2.events.LevelSelectEvent;
import com.tordaria.PegPuzzle2.events.LockChangeEvent;
import com.tordaria.PegPuzzle2.events.SaveEvent;
import com.tordaria.PegPuzzle2.events.StarAwardEvent;

public class StarCounterScene extends BaseScene implements GameEventListener {

	// ///////////////////////////////////////////
	// Members
	// ///////////////////////////////////////////

	private org.anddev.andengine.d.e.d tadaaSprite;
	/**
	 * Shared with StarTapHandler, which replaces its modifiers with a pulse after the fly-in.
	 */
	org.anddev.andengine.d.e.d starSprite;
	/**
	 * Rewritten by StarTapHandler after each award.
	 */
	org.anddev.andengine.d.f.a starCountText;
	private org.anddev.andengine.d.b.c topBar;
	private org.anddev.andengine.d.b.c lockRect;
	/**
	 * Read by LockRectangle and DialogButtonListener to open the dialog and start the store.
	 */
	PegPuzzle2GameActivity parentActivity;
	private org.anddev.andengine.opengl.c.a.a.a_2 starTexture;
	private b_2 starRegion;
	private org.anddev.andengine.opengl.c.a.a.a_2 fontTexture;
	private org.anddev.andengine.opengl.b.a font;
	private org.anddev.andengine.d.f.a questionText;
	private float soundVolume;
	/**
	 * Loaded in the constructor, raised by StarTapHandler and written back by saveStarCount on a
	 * SaveEvent.
	 */
	int starCount = 0;
	private String question = "";
	/**
	 * Used by LockRectangle as the dialog title.
	 */
	String lockTitle = "";
	/**
	 * While true, animateStar does nothing, so overlapping StarAwardEvents are dropped. A
	 * LockChangeEvent or LevelEndEvent clears it.
	 */
	private boolean animating = false;
	
	// Sounds
	private static a tadaaSound;
	/**
	 * Static and package-visible, so PlingSprite, TadaaSprite and StarTapHandler all reach the
	 * same sound object.
	 */
	static a plingSound;

	// ///////////////////////////////////////////
	// Constants
	// ///////////////////////////////////////////
	private static final float starSize = minDimension * 0.1f;

	// ///////////////////////////////////////////
	// Constructor
	// ///////////////////////////////////////////
	public StarCounterScene(PegPuzzle2GameActivity activity, int layer) {
		super(activity, layer);
		
		this.parentActivity = activity;
		// Uses the same "starCount" key that saveStarCount writes. A fresh install starts at 0.
		this.starCount = activity.getPrefs().getInt("starCount", 0);
	}

	@Override
	protected void onCreateScene() {
		// Both strings are fetched on every onCreateScene and shown only while the level is
		// locked.
		question = StoreConfig.getLockQuestion();
		lockTitle = StoreConfig.getLockTitle();

		// Star texture and region
		starTexture = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, org.anddev.andengine.opengl.c.f.f);
		starRegion = org.anddev.andengine.opengl.c.a.a.c.a(starTexture, gameActivity, "star_128x123.png",
				0, 0);
		engine.h().a(starTexture);

		// Font for displaying star count
		fontTexture = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, org.anddev.andengine.opengl.c.f.f);
		font = new org.anddev.andengine.opengl.b.a(fontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), starSize, true, Color.WHITE);
		engine.h().a(fontTexture);
		engine.i().a(font);

		// A load failure is logged, and scene creation continues.
		try {
			tadaaSound = org.anddev.andengine.a.b.b.a(engine.f(), gameActivity, "star_tadaa.ogg");
			plingSound = org.anddev.andengine.a.b.b.a(engine.f(), gameActivity, "star_pling.ogg");
		} catch (IOException e) {
			AppLog.error("Error loading sound", e);
		}
		// Must come after the sounds are created, because it sets the volume on both of them.
		applySoundLevel();
	}

	@Override
	protected void onShow(boolean bStartFirst) {
		
		final float constTadaaY = 0;
		// Three quarters across the long side, for example 800 gives 600.
		int tadaaX = (int)(maxDimension * 0.75);

		tadaaSprite = new TadaaSprite(this, tadaaX, constTadaaY, starRegion);
		tadaaSprite.c(0, 0);
		tadaaSprite.c(starSize / tadaaSprite.h());
		b(tadaaSprite);
		resourceManager.addTouchListener(tadaaSprite);

		// The second star sprite; animateStar moves it from a screen edge to the counter.
		starSprite = new PlingSprite(this, maxDimension/2, minDimension, starRegion);
		b(starSprite);
		resourceManager.addTouchListener(starSprite);

		// Add score display
		starCountText = new org.anddev.andengine.d.f.a(
				tadaaSprite.k()+tadaaSprite.z() + 2,
				constTadaaY,
				font,
				"", 3);
		starCountText.a("" + starCount);
		b(starCountText);
		
		// Same formula as the peg panel in PegBoardScene.createBackground, so the top bar starts
		// where that panel ends and spans the rest of maxDimension.
		float panelWidth = resourceManager.getPegSize() * resourceManager.getSpacing();
		
		// The top bar is initially hidden
		topBar = new org.anddev.andengine.d.b.c(panelWidth, 0, maxDimension-panelWidth, minDimension);
		topBar.a(0, 0, 0, 0.3f);
		topBar.c(0, 0);
		b(topBar);
		topBar.d(false);
		
		// Hidden lock 
		lockRect = new LockRectangle(this, maxDimension/4.5f, minDimension * 0.45f, maxDimension/2, minDimension/2);
		lockRect.a(0.12f, 0.72f, 0, 0.8f);
		lockRect.c(0,0);
		lockRect.d(false);		
		b(lockRect);

		
		// The lock question text
		questionText = new org.anddev.andengine.d.f.a(maxDimension/4.5f, minDimension * 0.45f, font, "", 100);
		b(questionText);
		
		
		starSprite.c(0, 0);
	}

	/**
	 * Uses commit, so the count is written before this returns.
	 */
	public void saveStarCount() {
		SharedPreferences.Editor editor = gameActivity.getPrefs().edit();
		editor.putInt("starCount", starCount);
		editor.commit();
	}
	
	public void setAnimating(boolean isAnimating) {
		this.animating = isAnimating;
	}
	
	/**
	 * Turns the stored "StarSoundLevel" percentage into a factor, for example 75 gives 0.75 and
	 * the default 100 gives 1.0. It runs again on each LevelSelectEvent.
	 */
	private void applySoundLevel()
	{
		SharedPreferences prefs = gameActivity.getPrefs();
		soundVolume = ((float) prefs.getInt("StarSoundLevel", 100)/100);
		tadaaSound.a(soundVolume);
		plingSound.a(soundVolume);
	}

	/**
	 * Gives each dialog button its own listener, carrying its index and the expected sum.
	 */
	View.OnClickListener createAnswerListener(int index, int answer, Dialog dlg) {
		return new DialogButtonListener(this, dlg, index, answer);
	}

	public void animateStar() {
		if (!animating)
		{
			
			tadaaSound.f();
			float startX;
			float startY;
			// Start from a random point on the screen edge
			if (Math.random() > 0.5) {
				startX = (float) Math.random()*maxDimension;
				startY = Math.random() > 0.5 ? minDimension : 0;
			} else {
				startY = (float) Math.random()*minDimension;
				startX = Math.random() > 0.5 ? maxDimension : 0;
			}
			// The target is offset by 1.5 times half the sprite's value, matching the 1.5 peak
			// scale. For example, maxDimension 800 and a value of 100 give 400 - 75 = 325.
			float centreX = maxDimension*0.5f - 1.5f*(starSprite.x()) / 2;
			float centreY = minDimension/2 - 1.5f*(starSprite.h()) / 2;
					
			// Final scale of the second phase, also handed to StarTapHandler as the base of its
			// pulse.
			float endSize = tadaaSprite.n();
	
			// First phase over 1 second: the move from the edge to the centre runs in parallel
			// with scaling from 0.5 to 1.5 and a 360 turn.
			org.anddev.andengine.d.a.g moveMod = new org.anddev.andengine.d.a.g(1.0f, startX, centreX, startY, centreY, org.anddev.andengine.g.a.a.c.a());
	
			// Scale the star so that it will grow how we expect in both directions
			org.anddev.andengine.d.a.j scaleMod = new org.anddev.andengine.d.a.j(1.0f, 0.5f, 1.5f);
			org.anddev.andengine.d.a.i rotMod = new org.anddev.andengine.d.a.i(1.0f, 360f);
			org.anddev.andengine.d.a.h parallelMod1 = new org.anddev.andengine.d.a.h(moveMod, scaleMod, rotMod);
			
			// Pause at the centre
			org.anddev.andengine.d.a.a sleepMod = new org.anddev.andengine.d.a.a(.5f);
			
			// Second move mod, after the pause has completed.
					
			moveMod = new org.anddev.andengine.d.a.g(1.0f, centreX, tadaaSprite.k(), centreY, tadaaSprite.l(), org.anddev.andengine.g.a.a.c.a());
			scaleMod = new org.anddev.andengine.d.a.j(1.0f, 1.5f, endSize);
			rotMod = new org.anddev.andengine.d.a.i(1.0f, -360f);
			org.anddev.andengine.d.a.h parallelMod2 = new org.anddev.andengine.d.a.h(moveMod, scaleMod, rotMod);
	
			// Fly in, pause, then fly to the counter.
			org.anddev.andengine.d.a.k loopMod = new org.anddev.andengine.d.a.k(new StarTapHandler(this, endSize), parallelMod1, sleepMod, parallelMod2);
	
			loopMod.a(true);
			starSprite.p();
			starSprite.a(loopMod);
			// Set here so further awards wait until a LevelEndEvent, which StarTapHandler fires,
			// clears it.
			animating = true;
		}
	}

	@Override
	public void onEvent(Object eventSource, EventSource eventType, EventData params) {
		// Events match only on their exact class, so a subclass of a listed event falls through
		// every branch.
		if (eventType.getClass() == StarAwardEvent.class) {
			animateStar();
		}
		else if (eventType.getClass() == LockChangeEvent.class) {
			// A lock change also ends any running star guard.
			setAnimating(false);
			// The locked branch must stay the same as the GameStartEvent branch below.
			if (resourceManager.isPaidLevelLocked()) {
				topBar.d(true);
				questionText.a(question);
				// Centres on the long side, for example maxDimension 800 and a value of 300 give
				// 250.
				questionText.a((maxDimension-questionText.x())/2,
						   questionText.l());
				// Show the blocking rectangle
				lockRect.a(((maxDimension-questionText.x())/2)-20,
						   questionText.l());
				lockRect.e(questionText.x()+40);
				lockRect.f(questionText.h());
				lockRect.d(true);
				// The touch listener exists only while locked, so LockRectangle gets taps only
				// then. The unlocked and hide branches remove it.
				resourceManager.addTouchListener(lockRect);
			} 
			else {
				topBar.d(false);
				questionText.a("");
				// Hide the blocking rectangle
				lockRect.d(false);
				resourceManager.removeTouchListener(lockRect);
			}
		}
		else if (eventType.getClass() == LevelEndEvent.class) {
			setAnimating(false);
		}
		else if (eventType.getClass() == LevelSelectEvent.class) {
			applySoundLevel();
		}
		else if (eventType.getClass() == SaveEvent.class) {
			saveStarCount();
		}
		else if (eventType.getClass() == HideEvent.class) {
			// Only a locked level has a visible panel to clear, so unlocked levels are left as
			// they are.
			if (resourceManager.isPaidLevelLocked()) {
				topBar.d(false);
				questionText.a("");
				// Hide the blocking rectangle
				lockRect.d(false);
				resourceManager.removeTouchListener(lockRect);
			}
		}
		else if (eventType.getClass() == GameStartEvent.class) {
			// Same as the locked branch above. There is no else, so a start never hides the panel.
			if (resourceManager.isPaidLevelLocked()) {
				topBar.d(true);
				questionText.a(question);
				questionText.a((maxDimension-questionText.x())/2,
						   questionText.l());
				// Show the blocking rectangle
				lockRect.a(((maxDimension-questionText.x())/2)-20,
						   questionText.l());
				lockRect.e(questionText.x()+40);
				lockRect.f(questionText.h());
				lockRect.d(true);
				resourceManager.addTouchListener(lockRect);
			} 
		}
	}

}
