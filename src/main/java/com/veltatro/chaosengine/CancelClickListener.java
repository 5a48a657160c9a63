/*
 * Dialog button listener that cancels whichever dialog it was clicked in.
 */
package com.veltatro.chaosengine;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
