/*
 * Confirm-button listener for the quit dialog: a click finishes the activity held by the
 * ExitDialogHandler that built it, whatever button index arrives.
 */
package com.veltatro.chaosengine;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final ExitDialogHandler handler;

    ExitDialogClickListener(ExitDialogHandler exitDialogHandler) {
        handler = exitDialogHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.finish();
    }
}
