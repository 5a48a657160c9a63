/*
 * Shows a quit confirmation dialog whenever any message arrives and ignores the message's
 * contents. Confirming finishes the activity through FinishClickListener, and cancel only
 * dismisses the dialog.
 */
package com.veltatro.chaosengine;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class AlertDialogHandler extends Handler
{
	final cMyActivity activity;

	AlertDialogHandler(cMyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(ResourceIds.quitTitle)
				.setMessage(ResourceIds.quitMessage)
				.setPositiveButton(ResourceIds.confirm,
						new FinishClickListener(this))
				.setNegativeButton(ResourceIds.cancel, null).show();
	}
}
