package com.tordaria.PegPuzzle2;

class ResetFlagTask implements Runnable {
    final PegPuzzle2GameActivity activity;

    ResetFlagTask(PegPuzzle2GameActivity pegpuzzle2gameactivity) {
        activity = pegpuzzle2gameactivity;
    }

    /**
     * Only clears the flag; any delay comes from whoever posts this task.
     */
    public void run() {
        activity.backPressed = false;
    }
}
