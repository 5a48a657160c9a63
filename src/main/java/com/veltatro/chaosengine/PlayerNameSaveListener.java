/*
 * Cleans the player name typed into an EditText when a dialog button is clicked. It saves the name
 * under "player_name" and then passes it on to the activity.
 */
package com.veltatro.chaosengine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

class PlayerNameSaveListener implements DialogInterface.OnClickListener
{
	private final EditText editText;
	private final SharedPreferences preferences;
	private final Activity activity;

	PlayerNameSaveListener(EditText editText,
			SharedPreferences preferences,
			Activity activity)
	{
		this.editText = editText;
		this.preferences = preferences;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String playerName = editText.getText().toString().trim();
		playerName = StringHelper.normalize(playerName);
		// The intersection of three negated classes matches every character that is not an ASCII
		// letter or digit, so "Jo Ann-2" becomes "JoAnn2", and a name made only of symbols ends up
		// empty.
		playerName = playerName.replaceAll(
				"[[^a-z]&&[^A-Z]&&[^0-9]]", "");
		// commit writes synchronously, so the preference is stored before the listener sees the
		// name.
		preferences.edit().putString("player_name", playerName)
				.commit();
		// The callback fires only if the activity implements PlayerNameListener.
		if (activity instanceof PlayerNameListener)
		{
			((PlayerNameListener) activity)
					.onPlayerNameSet(playerName);
		}
	}
}
