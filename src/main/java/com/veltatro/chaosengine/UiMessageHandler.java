/*
 * Performs UI actions requested through messages. msg.what selects building the activity's dialog,
 * showing a toast, starting an HTTP post task, or adding or removing the splash image, and unknown
 * codes are ignored.
 */
package com.veltatro.chaosengine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.Toast;

class UiMessageHandler extends Handler
{
	// toast message
	private static final int TOAST = 10;
	private static final int HTTP_POST = 30;
	private static final int REMOVE_SPLASH = 41;
	private static final int SHOW_SPLASH = 40;
	private static final int BUILD_DIALOG = 90;
	final cMyActivity activity;

	UiMessageHandler(cMyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		Context context;
		switch (msg.what)
		{
		case BUILD_DIALOG:
			activity.makeDialog();
			break;
		case TOAST:
			context = activity.getApplicationContext();
			// Create the toast message
			Bundle toastData = msg.getData();
			// A missing "message" entry leaves text null, so the next line throws.
			String text = toastData.getString("message");
			CharSequence cs = text.subSequence(0, text.length());
			// msg.arg1 is used directly as the duration, so senders pass Toast.LENGTH_SHORT (0) or
			// Toast.LENGTH_LONG (1).
			Toast toast = Toast.makeText(context, cs, msg.arg1);
			toast.show();
			break;
		case HTTP_POST:
			HttpPostTask task = new HttpPostTask(activity);
			Bundle data = msg.getData();
			// The "url" and "data" strings become the task's two arguments, in that order.
			task.execute(data.getString("url"), data.getString("data"));
			break;
		case SHOW_SPLASH:
			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			// Adding a view that already has a parent throws IllegalStateException, so SHOW_SPLASH
			// and REMOVE_SPLASH must alternate.
			activity.rootLayout.addView(activity.splashImage, params);
			break;
		case REMOVE_SPLASH:
			activity.rootLayout.removeView(activity.splashImage);
			break;
		default:
			break;
		}
	}
}
