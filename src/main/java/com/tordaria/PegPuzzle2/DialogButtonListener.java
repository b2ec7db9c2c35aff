/*
 * Handles a tap on one numbered answer button of the lock question dialog. The dialog is always
 * closed, and only the button whose index equals the expected sum opens IAPActivity and finishes
 * the game activity.
 */
package com.tordaria.PegPuzzle2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DialogButtonListener implements View.OnClickListener {
    final StarCounterScene scene;

	private final Dialog dialog;
    private final int buttonIndex;
    private final int answer;
    
    DialogButtonListener(StarCounterScene scene, Dialog dialog, int buttonIndex, int answer) {
    	this.scene = scene;
        this.dialog = dialog;
    	this.buttonIndex = buttonIndex;
        this.answer = answer;
    }

    @Override
    public void onClick(View view) {
        // This runs before the check, so a wrong answer only closes the dialog. A new question
        // needs another tap on the lock.
        dialog.dismiss();
        if (buttonIndex == answer) {
            // Correct answer opens the store
            final Intent intent = new Intent(scene.parentActivity, IAPActivity.class);
            scene.parentActivity.startActivity(intent);
            scene.parentActivity.finish();
        }
    }
}
