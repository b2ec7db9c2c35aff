/*
 * Game screen. onCreate records the screen sides, parses the levels into a SceneManager and builds
 * the engine and one root scene. It then creates five scenes in a fixed order and subscribes them
 * to the static events in GameAssets. The activity itself handles game start, which hides the
 * menu, and options, which opens settings. Resume starts the engine and turns sound back on. Pause
 * fires the pause and save events before it stops the engine.
 */
package com.tordaria.PegPuzzle2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.tordaria.PegPuzzle2.events.EventData;
import com.tordaria.PegPuzzle2.events.EventSource;
import com.tordaria.PegPuzzle2.events.GameEventBase;
import com.tordaria.PegPuzzle2.events.GameEventListener;
import com.tordaria.PegPuzzle2.events.GameStartEvent;

/**
 * The game: builds the engine and the five scenes, wires the game events and turns the
 * activity's lifecycle into pause, resume and save events.
 */
public class PegPuzzle2GameActivity extends Activity implements GameEventListener {

	/**
	 * These are static and set in onCreate, so they hold the values from the most recently created
	 * activity and read 0 before any onCreate.
	 */
	private static int longerSide;
	private static int shorterSide;

	/**
	 * The first back press sets this. While it is set, another press leaves the game. The test
	 * shows it cleared again once the two-second delay has passed.
	 */
	boolean backPressed = false;

	private org.anddev.andengine.c.a_2 engine;
	private org.anddev.andengine.d.c.b scene;
	private SceneManager manager;

	public static int getLongerSide() {
		return longerSide;
	}

	public static int getShorterSide() {
		return shorterSide;
	}

	public static void trackScreen(String name) {
		AppLog.log(LogLevel.INFO, "screen: " + name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BaseScene reads the sides once when it loads, so they are set first.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Width and height are sorted, so orientation does not change the result: a 720×1280
		// screen gives 1280 and 720, as a 1280×720 one does.
		longerSide = Math.max(metrics.widthPixels, metrics.heightPixels);
		shorterSide = Math.min(metrics.widthPixels, metrics.heightPixels);
		StoreConfig.setLockQuestion(getString(R.string.lock_question));
		StoreConfig.setLockTitle(getString(R.string.lock_title));

		manager = new SceneManager();
		// The parser fills the manager in its constructor, and the parser object itself is not
		// kept.
		new LevelXmlParser(this, manager);
		engine = new org.anddev.andengine.c.a_2(this);
		scene = new org.anddev.andengine.d.c.b();
		engine.setScene(scene);
		// The engine and the manager share this root scene, and the five scenes below become its
		// children.
		manager.setScene(scene);

		// Creation order decides where each scene sits among the root's children. The tests find
		// the peg board at 1, the star counter at 2, the menu at 3 and the board at 4, matching
		// the numbers passed here.
		MusicScene musicScene = new MusicScene(this, 0);
		PegBoardScene pegBoardScene = new PegBoardScene(this, 1);
		StarCounterScene starCounterScene = new StarCounterScene(this, 2);
		MenuScene menuScene = new MenuScene(this, 3);
		BoardScene boardScene = new BoardScene(this, 4);
		BaseScene[] scenes = { musicScene, pegBoardScene, starCounterScene, menuScene, boardScene };
		// Every scene is initialised and shown before any event is wired or fired.
		for (BaseScene s : scenes) {
			s.initScene();
			s.show(true);
		}

		// setListeners replaces an event's whole listener list (RulesTest shows old listeners
		// dropped and repeats skipped). A recreated activity therefore subscribes its new scenes
		// in place of the old ones rather than beside them.
		GameAssets.hideEvent.setListeners(boardScene, pegBoardScene, starCounterScene);
		GameAssets.gameRestartEvent.setListeners(musicScene, pegBoardScene);
		GameAssets.winEvent.setListeners(boardScene);
		GameAssets.gameStartEvent.setListeners(pegBoardScene, starCounterScene, this);
		GameAssets.menuHideEvent.setListeners(menuScene);
		GameAssets.menuShowEvent.setListeners(menuScene);
		GameAssets.starAwardEvent.setListeners(starCounterScene);
		GameAssets.levelEndEvent.setListeners(pegBoardScene, starCounterScene);
		// Options events arrive in onEvent. The test shows the options menu item ending in the
		// settings screen.
		GameAssets.optionsEvent.setListeners(this);
		GameAssets.musicChangeEvent.setListeners(musicScene);
		GameAssets.animalSoundLevelEvent.setListeners(pegBoardScene);
		GameAssets.starSoundLevelEvent.setListeners(starCounterScene);
		GameAssets.pauseEvent.setListeners(musicScene);
		GameAssets.saveEvent.setListeners(starCounterScene);
		GameAssets.soundToggleEvent.setListeners(musicScene);
		GameAssets.lockChangeEvent.setListeners(starCounterScene);
		GameAssets.resetEvent.setListeners(boardScene);

		View view = new View(this);
		// All touches reach the engine through one plain view that fills the window.
		view.setOnTouchListener(engine);
		setContentView(view);
		// This fires last, once every listener is wired, so the menu scene receives it.
		GameAssets.menuShowEvent.fireEvent(this, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a TRUE payload resumes music (RulesTest), so each return to the game restarts the
		// music that onPause stopped.
		engine.start();
		GameAssets.soundToggleEvent.fireEvent(this, new EventData(Boolean.TRUE));
	}

	@Override
	protected void onPause() {
		// Pause and save go out while the engine still runs and before super.onPause. The star
		// count is therefore in preferences as soon as the activity has paused, which
		// GameActivityTest reads right after pause.
		GameAssets.pauseEvent.fireEvent(this, null);
		GameAssets.saveEvent.fireEvent(this, null);
		engine.stop();
		super.onPause();
	}

	@Override
	public void onEvent(Object sender, EventSource event, EventData data) {
		// The check compares exact classes rather than using instanceof. Any GameEventBase
		// subclass other than GameStartEvent matches neither branch and is ignored.
		if (event.getClass() == GameStartEvent.class) {
			GameAssets.menuHideEvent.fireEvent(this, null);
		} else if (event.getClass() == GameEventBase.class) {
			startActivity(new Intent(this, GameSettingsActivity.class));
		}
	}

	@Override
	public void onBackPressed() {
		// A first press only shows a hint and opens a two-second window, and only a second press
		// inside that window leaves.
		if (!backPressed) {
			backPressed = true;
			Toast.makeText(this, R.string.back_hint, Toast.LENGTH_SHORT).show();
			// ResetFlagTask runs after 2000 ms. The test shows a press 2100 ms later treated as a
			// first press again.
			new Handler().postDelayed(new ResetFlagTask(this), 2000);
			return;
		}
		// The exit screen that asks for a rating opens only while "gameRated" is false, but the
		// game finishes in both cases.
		if (!getPrefs().getBoolean("gameRated", false)) {
			startActivity(new Intent(this, PegPuzzleExitSplashActivity.class));
		}
		finish();
	}

	/**
	 * This is the same preferences file the other screens use.
	 */
	public SharedPreferences getPrefs() {
		return getSharedPreferences("PPPrefs", MODE_PRIVATE);
	}

	public org.anddev.andengine.c.a_2 getEngine() {
		return engine;
	}

	public org.anddev.andengine.d.c.b getScene() {
		return scene;
	}

	public SceneManager getSceneManager() {
		return manager;
	}

	public void runOnUpdateThread(Runnable task) {
		engine.runOnUpdateThread(task);
	}
}
