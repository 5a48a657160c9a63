/*
 * Dialog button listener that finishes the activity held by the given AlertDialogHandler,
 * whichever button or dialog fired it.
 */
package com.veltatro.chaosengine;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener
{
	final AlertDialogHandler handler;

	FinishClickListener(AlertDialogHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		handler.activity.finish();
	}
}
