/*
 * Callback that receives the cleaned player name after PlayerNameSaveListener has stored it.
 */
package com.veltatro.chaosengine;

public interface PlayerNameListener
{
	void onPlayerNameSet(String playerName);
}
