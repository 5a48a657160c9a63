/*
 * Plays one background music track through a MediaPlayer and passes sound-effect calls on to
 * SoundEffects. initialize must run before loading, since it registers this player with
 * cSoundInterface and supplies the Context that loadMusic and the effect calls use. prepared
 * records that a track is loaded and may start; playing records that playback was requested, so
 * onPause and onResume can pause and restart it. Volumes are divided by 100, so 50 becomes 0.5.
 */
package com.veltatro.chaosengine.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.util.Log;

import com.veltatro.chaosengine.cSoundInterface;

public class MusicPlayer {

	private boolean prepared = false;
	private boolean playing = false;
	/**
	 * Public, but replaced with a new instance on each successful loadMusic, so an outside
	 * reference to it can go stale.
	 */
	public MediaPlayer player = new MediaPlayer();
	private SoundEffects effects;
	private Context context;

	public MusicPlayer() {
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		this.effects = new SoundEffects();
		this.context = null;
	}

	public void loadEffects() {
		effects.load();
	}

	public void playEffect(int effectID) {
		effects.play(this.context, effectID);
	}
	
	public void playEffectFrom(int effectID, int volume, String path) {
		effects.playFrom(this.context, effectID, volume, path);
	}
	
	public void loadEffect(int effectID, String path) {
		effects.load(this.context, effectID, path);	
	}

	public void stopEffect(int effectID) {
		effects.stop(effectID);
	}

	public void playMusic(int volume, boolean looping) {
		Log.d("CHAOS_ENGINE" ,"Play Music");
		if (prepared && player != null) {

			// A track that is already running is paused and rewound first, so playback starts
			// again from the beginning.
			if (player.isPlaying()) {
				pauseMusic();
			}

			float perc = volume / 100.0f;
			player.setVolume(perc, perc);

			player.start();
			player.setLooping(looping);

			playing = true;
		}
	}

	public void initialize(Context ctx) {
		cSoundInterface.setSoundManager(this);
		this.context = ctx;
		player.setWakeMode(ctx, PowerManager.PARTIAL_WAKE_LOCK);
	}
	
	public void loadMusic(String path) {

		Log.d("CHAOS_ENGINE", "Load Music " + path);
		try {
			player.reset();
			// the last track's state goes with it
			prepared = false;
			playing = false;
			
			// Keeps the part between the last slash and the last dot, so "music/theme.mp3" gives
			// "theme"; the path needs a dot after its last slash, or substring throws.
			String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")); 
			
			int rawId = this.context.getResources().getIdentifier(this.context.getPackageName() + ":raw/" + fileName,  null, null);	
			
			// getIdentifier returns 0 when no raw resource has that name, and the player is then
			// left in its reset state, as it is when create fails. A new player takes the place
			// of the last one, which is released, and keeps the wake lock.
			if (rawId != 0)
			{
				MediaPlayer created = MediaPlayer.create(this.context, rawId);
				
				if (created != null) {
					player.release();
					player = created;
					player.setWakeMode(this.context, PowerManager.PARTIAL_WAKE_LOCK);
					prepared = true;
				}
			}
			
		} catch (IllegalStateException e) {
			Log.d("CHAOS_ENGINE", "IllegalStateException: " + e.getMessage());
		} catch (IllegalArgumentException e) {
			Log.d("CHAOS_ENGINE", "IllegalArgumentException: " + e.getMessage());
		} catch (SecurityException e) {
			Log.d("CHAOS_ENGINE", "SecurityException: " + e.getMessage());
		}
		
	}

	public void onStop() {
	
	}

	public void setMusicVolume(int volume) {
		if (prepared) {
			player.setVolume(volume / 100.0f, volume / 100.0f);
		}
	}
	
	public void releaseEffects(){
		effects.release();
	}

	public void onDestroy() {
	}

	public void release() {
		effects = null;
		// Player and effects are null afterward.
		player.release();
		player = null;
	}

	public void pauseMusic() {
		if (prepared && player != null) {
			if (player.isPlaying()) {
				player.pause();
				// Rewinding makes the next play start from the beginning, whereas onPause keeps
				// the position.
				player.seekTo(0);
			}
			playing = false;
		}
	}

	/**
	 * Stops the music; it plays again only after the next loadMusic.
	 */
	public void stopMusic() {
		if (prepared && player != null) {
			// A stopped MediaPlayer must be prepared again before start, so clearing prepared
			// stops playMusic from starting it.
			player.stop();
			prepared = false;
		}
		playing = false;
	}

	public void onPause() {
		// Pauses without rewinding and leaves playing set, so onResume continues from the same
		// point.
		if (prepared && playing) {
			if (player != null) {
				if (player.isPlaying()) {
					player.pause();
				}
			}
		}

	}

	public void onResume() {
		if (prepared && playing) {
			if (player != null) {
				player.start();
			}
		}
	}

}
