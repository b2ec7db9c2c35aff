/*
 * Runnable that sets the activity's backPressed flag back to false when run and touches nothing
 * else.
 */
package com.tordaria.PegPuzzle2;

class ResetFlagTask implements Runnable {
    final PegPuzzle2GameActivity activity;

    ResetFlagTask(PegPuzzle2GameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.backPressed = false;
    }
}
