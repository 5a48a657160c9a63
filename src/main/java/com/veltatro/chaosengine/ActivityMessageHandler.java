/*
 * Runs UI work requested by message code on the thread whose looper the handler was built on: 10
 * shows a toast, 30 starts an HTTP post, 40 and 41 add and remove the splash image, and 90 asks
 * the activity to build its dialog. Codes without a case are ignored.
 */
package com.veltatro.chaosengine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.Toast;

class ActivityMessageHandler extends Handler {
    final cMyActivity activity;

    ActivityMessageHandler(cMyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what)
        {
            case 10: // toast message
            {
                Bundle msgData = msg.getData();
                String msgText = msgData.getString("message");
                // arg1 is passed straight through as the toast duration, so senders use
                // Toast.LENGTH_SHORT or LENGTH_LONG; a bundle without a "message" string leaves
                // msgText null and this line throws.
                Toast t = Toast.makeText(activity.getApplicationContext(),msgText.subSequence(0,msgText.length()),msg.arg1);
                t.show();
                break;
            }
            case 30: // http post
            {
                HttpPostTask postTask = new HttpPostTask(activity);
                Bundle data = msg.getData();
                // The bundle's url and data become the task's two parameters, in that order.
                postTask.execute(data.getString("url"), data.getString("data"));
                break;
            }
            case 40: // show splash
            {
                RelativeLayout.LayoutParams splashParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                splashParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Sending 40 twice without a 41 between them makes addView throw, because the
                // splash image would already have a parent.
                activity.rootLayout.addView(activity.splashImage, splashParam);
                break;
            }
            case 41: // hide splash
            {
                activity.rootLayout.removeView(activity.splashImage);
                break;
            }
            case 90: // build dialog
            {
                activity.makeDialog();
                break;
            }
        }
    }
}
