/*
 * Answers a message of any code by showing a quit confirmation with an alert icon and resource-id
 * strings; confirm finishes the activity through ExitDialogClickListener, while cancel has no
 * listener and only closes the dialog.
 */
package com.veltatro.chaosengine;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class ExitDialogHandler extends Handler {

    final cMyActivity activity;

    ExitDialogHandler(cMyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(ResourceIds.quitTitle);
        builder.setMessage(ResourceIds.quitMessage);
        builder.setPositiveButton(ResourceIds.confirm, new ExitDialogClickListener(this));
        builder.setNegativeButton(ResourceIds.cancel, null);
        builder.show();
    }
}
