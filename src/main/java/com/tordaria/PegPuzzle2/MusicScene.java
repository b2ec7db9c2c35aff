/*
 * Plays the current stage's music and shows its background image, both taken from the stage
 * returned by resourceManager.getCurrentScene(). Creation reads the volume preference, loads the
 * stage image and then builds the track. onShow adds the background sprite only the first time it
 * runs. GameRestartEvent reruns that sequence, MusicChangeEvent reapplies the stored volume,
 * PauseEvent pauses, and a SoundToggleEvent carrying Boolean true resumes.
 */
package com.tordaria.PegPuzzle2;

import android.content.SharedPreferences;
import com.tordaria.PegPuzzle2.events.EventData;
import com.tordaria.PegPuzzle2.events.EventSource;
import com.tordaria.PegPuzzle2.events.GameEventListener;
import com.tordaria.PegPuzzle2.events.GameRestartEvent;
import com.tordaria.PegPuzzle2.events.MusicChangeEvent;
import com.tordaria.PegPuzzle2.events.PauseEvent;
import com.tordaria.PegPuzzle2.events.SoundToggleEvent;
import org.anddev.andengine.a.a.a;
import org.anddev.andengine.d.c.a.e;
import org.anddev.andengine.d.e.d;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.a.a.c;
import org.anddev.andengine.opengl.c.c.b_2;
import org.anddev.andengine.opengl.c.f;

public class MusicScene  extends BaseScene implements GameEventListener{

	private a music;
	private float musicVolume;
	private b_2 backgroundRegion;
	private a_2 backgroundAtlas;
	private e backgroundSprite;
	Stage stage;
	

	public MusicScene(PegPuzzle2GameActivity gameActivity, int layer) {
		super(gameActivity, layer);
		
	}

	@Override
	protected void onCreateScene() {

		loadVolume();
		 

		// This sets stage, which playMusic needs for the track; without it the
		// call throws and no new track is created.
		loadBackground();

		playMusic();

	}

	private void playMusic() {

		try {

			// wasPlaying captures music.e() on the old track, which then gets c() before it is
			// replaced.
			boolean wasPlaying = false;

			if (music != null && music.e()) {

				wasPlaying = true;

				music.c();

			}



			music = org.anddev.andengine.a.a.b.a(engine.g(), gameActivity,
					stage.getMusicFileName());
			

			music.a(true);

			applyVolume();

			// the new track only starts if the previous one was playing
			if (music != null) {

				if (wasPlaying)

					startMusic();

			}

		} catch(Exception err) {

			// Failures are only logged at debug level and never rethrown, so callers do not see
			// them.
			AppLog.debug(err.getMessage());

		}

	}

	public void startMusic() {

		if (music != null) {

			music.g();

		}

	}

	public void pauseMusic() {

		if (music != null) {

			music.i();

		}

	}

	public void resumeMusic() {

		if (music != null && !music.e()) {

			music.h();

		}

	}
	

	

	@Override
	protected void onShow(boolean visible) {

		 attachBackground();

	}
	
	private void loadBackground()
	{
	
		// stage is refreshed on every load, so a restart picks up the current scene's image and
		// music file.
		stage = resourceManager.getCurrentScene();
		// The atlas is created and passed to engine.h().a once; later loads call h() on it and
		// reload the same stage image at 0,0.
		if (backgroundAtlas == null)
		{
			backgroundAtlas = new a_2(
					stage.getTextureWidth(),
					stage.getTextureHeight(),
					org.anddev.andengine.opengl.c.a.a.b.RGB_565,
					f.f);

			backgroundRegion = c.a(
					backgroundAtlas,
					gameActivity,
					stage.getImageFileName(),

					0, 0);
			engine.h().a(backgroundAtlas);

		}
		else
		{
			// Reuse keeps the first stage's texture width and height for every later image.
			backgroundAtlas.h();
			c.a(
					backgroundAtlas,
					gameActivity,
					stage.getImageFileName(),

					0, 0);
		}
		

	}
	
	private void attachBackground()
	{
		 // Only the first call builds a sprite sized maxDimension by minDimension and passes it to
		 // scene.a; later calls do nothing.
		 if (backgroundSprite == null)
		 {
			 backgroundSprite= new e(new d(0, 0, maxDimension, minDimension,
				backgroundRegion));
			 scene.a(backgroundSprite);
		 }

	}

	private void applyVolume() {

		try {

			music.a(musicVolume);

		} catch(Exception err) {

			AppLog.error("Error", err);

		}

	}

	private void loadVolume() {

		SharedPreferences preferences =

			gameActivity.getPrefs();



		// Stored as a percentage: 75 gives 0.75f, and a missing key gives 1.0f.
		musicVolume = (float) preferences.getInt("MusicLevel", 100) / 100.0f;

	}
	
	/**
	 * Order matters: the volume loads before playMusic so applyVolume uses it, and loadBackground
	 * runs before playMusic so stage is current.
	 */
	private void restart()
	{
		loadVolume();
		 loadBackground();
		 playMusic();
		 attachBackground();
	}

	@Override
	public void onEvent(Object Sender, EventSource Event, EventData data) {
		
		if (Event.getClass() == GameRestartEvent.class)
		{
			restart();
		}
		else
			if (Event.getClass() == MusicChangeEvent.class)
			{
				loadVolume();
				applyVolume();
				
				
			}
			else if (Event.getClass() == PauseEvent.class)
			{
				pauseMusic();
			}
			else if (Event.getClass() == SoundToggleEvent.class)
			{
				if (data!=null)
				{
					try
					{
						// A null or non-Boolean value throws inside the try and is silently
						// ignored, and false does nothing.
						if ((Boolean)data.getValue())
						{
							resumeMusic();
						}
					}
					catch(Exception err)
					{
						
					}
				}
			}
		
	}
}
