/*
 * Click handler for an IAPActivity dialog: whichever button was pressed, it starts
 * PegPuzzle2GameActivity, then finishes the IAP activity.
 */
package com.tordaria.PegPuzzle2;

import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
    final IAPActivity activity;

    ExitDialogListener(IAPActivity activity) {
    	this.activity=activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, PegPuzzle2GameActivity.class));
        activity.finish();
    }
}
