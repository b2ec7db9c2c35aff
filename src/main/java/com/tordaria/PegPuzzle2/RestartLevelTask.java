package com.tordaria.PegPuzzle2;

	/**
	 * Rebuilds the level on the update thread.
	 */
	class RestartLevelTask implements Runnable 
	{
	    final PegBoardScene scene;

	    RestartLevelTask(PegBoardScene scene) {
			this.scene = scene; 
	    } 
		
	    @Override public void run() {
			// clearLevel must run first, because onCreateScene replaces the arrays it releases.
			scene.clearLevel();
			scene.onCreateScene();
			scene.onShow(false);
			// Set after onShow, so that only the next GameStartEvent is skipped.
			scene.suppressNextStart = true;
			GameAssets.winEvent.fireEvent(scene, null);
		}
	}
