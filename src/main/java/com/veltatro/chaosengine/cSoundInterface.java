/*
 * Static facade that native code calls for audio, forwarding each call to one shared MusicPlayer;
 * setSoundManager must run first, since until then soundManager is null and any forwarding method
 * throws NullPointerException.
 */
package com.veltatro.chaosengine;

import android.util.Log;

import com.veltatro.chaosengine.sound.MusicPlayer;

/**
 *\brief Interface for the sound management system.
 *
 */
public class cSoundInterface {
	private static MusicPlayer soundManager;
	
	public static void TestCallback()
	{
		
		Log.i("CHAOS_ENGINE","test callback");
		
	}
	public static void setSoundManager(MusicPlayer sm)
	{
		Log.d("CHAOS_ENGINE","Init sound manager");
		soundManager = sm;
		
	}
	public static void LoadMusic(String soundName)
	{
		soundManager.loadMusic(soundName);
	}
	public static void LoadSound(String soundName, int identifier)
	{
		Log.d("CHAOS_ENGINE", "Load Sound "+soundName);
		// MusicPlayer takes the identifier before the name, the reverse of this method's parameter
		// order.
		soundManager.loadEffect(identifier, soundName);
	}
	public static void PlayMusic(int volume, boolean shouldLoop)
	{
		soundManager.playMusic(volume, shouldLoop);
	}
	public static void PlaySound(int player, int volume, boolean shouldLoop)
	{
		soundManager.playEffectFrom(player, volume, "");
	}
	public static void PauseAllAudio()
	{
		// PauseAllAudio and PauseMusic both call the player's onPause, so pausing music pauses all
		// audio alike.
		soundManager.onPause();
	}
	public static void UnPauseAllAudio()
	{
		soundManager.onResume();
	}
	public static void StopSound(int player)
	{
		soundManager.stopEffect(player);
	}
	public static void SetSoundVolume(int player, int volume)
	{
	}
	public static native void nativeInitSoundLibrary();

	public static boolean IsPlayingSound(int player)
	{
		return false;
	
	}
	public static void PauseMusic()
	{
		soundManager.onPause();
	}
	public static void SetMusicVolume(int volume)
	{
		// The volume is forwarded without any range check here.
		soundManager.setMusicVolume(volume);
			
	}
	/**
	 * \brief Stop all audio.
	 * \see StopMusic()
	 * */
	public static void StopAllAudio()
	{
		// Releasing the effects stops them; each is loaded again when next played.
		StopMusic();
		soundManager.releaseEffects();
	}
	/**
	 * \brief Stop the music.
	 * */
	public static void StopMusic()
	{
		soundManager.stopMusic();
	}
}
