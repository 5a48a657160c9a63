/*
 * Plays each sample as soon as SoundPool finishes loading it, at the stored volume on both
 * channels, and records its stream ID against the sample ID in the holder's streams map.
 */
package com.veltatro.chaosengine.sound;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

	private final float volume;
	
	final SoundEffects holder;
	
	SoundLoadListener(SoundEffects holder, float volume) {
		this.holder = holder;
		this.volume = volume;
	}
	
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleID, int status) {
		int streamID = soundPool.play(sampleID, volume, volume, 1, 0, 1.0f);	
		this.holder.streams.put(streamID, sampleID);
	}

	
}
