/*
 * Builds and shows a name-entry dialog prefilled from the private "player" preferences; the Ok
 * listener later writes the cleaned name back to those preferences.
 */
package com.veltatro.chaosengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.widget.EditText;

public class PlayerNameDialog {

    public static boolean showNameDialog(Activity activity) {

        SharedPreferences preferences = activity.getSharedPreferences("player", Activity.MODE_PRIVATE);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Enter your name");
        EditText nameField = new EditText(activity);
        // Caps input at eight characters; filters also apply to setText, so a longer saved name is
        // cut when shown.
        nameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        nameField.setText(preferences.getString("player_name", "Player1"));
        builder.setView(nameField);
        builder.setPositiveButton("Ok", new PlayerNameClickListener(nameField, preferences, activity));
        builder.setNegativeButton("Cancel", new CancelClickListener());

        builder.create().show();

        // The dialog is asynchronous, so this constant false says nothing about the user's choice.
        return false;
    }
}
