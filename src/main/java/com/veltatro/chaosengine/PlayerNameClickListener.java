/*
 * Saves the name typed in the dialog under "player_name" and hands it to the activity when the
 * activity implements PlayerNameListener.
 */
package com.veltatro.chaosengine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

class PlayerNameClickListener implements DialogInterface.OnClickListener {
    private final EditText nameField;
    private final SharedPreferences preferences;
    private final Activity activity;

    PlayerNameClickListener(EditText nameField, SharedPreferences preferences, Activity activity) {
        this.nameField = nameField;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The character class keeps only ASCII letters and digits, so "Ann-2" becomes "Ann2";
        // input made only of other characters yields an empty name, which is still stored.
        String name = StringHelper.normalize(nameField.getText().toString().trim()).replaceAll("[[^a-z]&&[^A-Z]&&[^0-9]]", "");
        preferences
                .edit()
                .putString("player_name", name)
                .commit();
        if (activity instanceof PlayerNameListener) {
            ((PlayerNameListener) activity).onPlayerNameSet(name);
        }
    }
}
