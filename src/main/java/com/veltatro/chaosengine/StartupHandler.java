/*
 * Runs InitHelper.init on the activity when a message with what equal to 1 arrives; every other
 * code is ignored.
 */
package com.veltatro.chaosengine;

import android.os.Handler;
import android.os.Message;

class StartupHandler extends Handler
{
	final cMyActivity activity;
	private static final int INIT = 1;

	StartupHandler(cMyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case INIT:
			InitHelper.init(activity);
			break;
		default:
			break;
		}
	}
}
