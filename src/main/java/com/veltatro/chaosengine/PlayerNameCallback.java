package com.veltatro.chaosengine;

/**
 * Receives the filtered name after it has been stored.
 */
public interface PlayerNameCallback
{
	void onPlayerNameChanged(String playerName);
}
