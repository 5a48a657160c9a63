/*
 * Shows the player name dialog for the activity when a message with what equal to 1 arrives; every
 * other code is ignored.
 */
package com.veltatro.chaosengine;

import android.os.Handler;
import android.os.Message;

class DialogMessageHandler extends Handler{


    final cMyActivity activity;

    DialogMessageHandler(cMyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        switch(msg.what){
            case 1: // show the player name dialog
            {
                PlayerNameDialog.showNameDialog(activity);
                break;
            }
        }
    }
}
