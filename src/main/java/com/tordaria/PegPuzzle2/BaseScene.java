/*
 * Base for game layers whose fields are static and so shared by every scene. Each constructor
 * overwrites gameActivity and resourceManager. initScene must run before vibrate, because it is
 * what fills engine. show fetches the activity's scene, calls d(layer), runs the subclass onShow,
 * then passes this to scene.b.
 */
package com.tordaria.PegPuzzle2;

public abstract class BaseScene extends org.anddev.andengine.d.a_2 {
	protected static PegPuzzle2GameActivity gameActivity;
	protected static SceneManager resourceManager;
	protected static org.anddev.andengine.d.c.b scene;
	protected static org.anddev.andengine.c.a_2 engine;
	/**
	 * Computed once at class load from the activity's static side lengths, so later changes to
	 * those sides are not seen.
	 */
	protected static final int maxDimension = Math.max(PegPuzzle2GameActivity.getLongerSide(),
			PegPuzzle2GameActivity.getShorterSide());
	protected static final int minDimension = Math.min(PegPuzzle2GameActivity.getLongerSide(),
			PegPuzzle2GameActivity.getShorterSide());
	private int layer;

	public BaseScene(PegPuzzle2GameActivity activity, int layer) {
		this.gameActivity = activity;
		this.resourceManager = gameActivity.getSceneManager();
		this.layer = layer;
	}

	public final void initScene() {
		this.engine = gameActivity.getEngine();
		onCreateScene();
	}

	public final void show(boolean resuming) {
		this.scene = gameActivity.getScene();
		this.d(layer);
		onShow(resuming);
		this.scene.b(this);
	}

	public void vibrate(int ms) {
		this.engine.b(ms);
	}

	protected abstract void onCreateScene();

	protected abstract void onShow(boolean resuming);

}
