/*
 * Builds one notification from the broadcast's extras and posts it. NotificationID is both the
 * pending intent's request code and the notification id, so a later broadcast with the same id
 * replaces the earlier notification and its tap target.
 */
package com.veltatro.chaosengine.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.veltatro.chaosengine.DrawableIds;

/**
 * Posts the local notification that cMyActivity.scheduleNotification put in the alarm's intent;
 * tapping it opens the activity class named in the extras.
 */
public class cNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Without a LargeIcon extra, the app icon is used for the large icon too.
		int largeIcon = intent.getIntExtra("LargeIcon", DrawableIds.iconResource);
		int notificationId = intent.getIntExtra("NotificationID", 0);

		Intent openIntent = new Intent();
		openIntent.setClassName(context, intent.getStringExtra("Class"));
		// A receiver's context is not an activity, so NEW_TASK is needed to start one; SINGLE_TOP
		// keeps an activity already on top from being stacked again.
		openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_UPDATE_CURRENT lets a pending intent with the same request code take on this
		// intent's extras in place of the old ones.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
				.setSmallIcon(DrawableIds.iconResource)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
				.setContentTitle(intent.getStringExtra("ContentTitle"))
				.setContentText(intent.getStringExtra("ContentText"))
				.setNumber(intent.getIntExtra("NumMessages", 0))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(notificationId, notification);
	}
}
