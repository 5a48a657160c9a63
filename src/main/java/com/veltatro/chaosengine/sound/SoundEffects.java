package com.veltatro.chaosengine.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The sound effects, in a SoundPool, under the engine's ids. A sample is a raw resource named like
 * its file, else the asset at its path.
 */
public class SoundEffects {

	private static final int MAX_STREAMS = 8;

	private SoundPool pool;
	private Context context;
	// the engine's id -> the path it was loaded from, kept to load the pool again
	private final Map<Integer, String> paths = new HashMap<Integer, String>();
	// the engine's id -> the sample id in the pool
	private final Map<Integer, Integer> samples = new HashMap<Integer, Integer>();
	// stream id -> sample id of each stream played
	final Map<Integer, Integer> streams = new HashMap<Integer, Integer>();

	public void load(Context context, int id, String path) {
		load(context, id, path, null);
	}

	// loads the sample under that id; the listener, if any, hears when it is loaded
	private void load(Context context, int id, String path, SoundLoadListener listener) {
		this.context = context;
		paths.put(id, path);
		getPool().setOnLoadCompleteListener(listener);
		samples.put(id, loadSample(path));
	}

	/**
	 * Builds the pool again and loads the known samples into it.
	 */
	public void load() {
		release();
		for (Map.Entry<Integer, String> entry : paths.entrySet()) {
			samples.put(entry.getKey(), loadSample(entry.getValue()));
		}
	}

	public void play(Context context, int id) {
		playFrom(context, id, 100, "");
	}

	/**
	 * Plays the sample of that id at a volume of 0 to 100; a sample not in the pool is loaded
	 * first from path, or from the path it was known by, and played once loaded.
	 */
	public void playFrom(Context context, int id, int volume, String path) {
		float level = volume / 100.0f;
		Integer sample = samples.get(id);
		if (sample != null) {
			int streamID = pool.play(sample, level, level, 1, 0, 1.0f);
			streams.put(streamID, sample);
			return;
		}
		if (path == null || path.length() == 0) {
			path = paths.get(id);
		}
		if (path == null) {
			Log.w("CHAOS_ENGINE", "Sound " + id + " was never loaded");
			return;
		}
		load(context, id, path, new SoundLoadListener(this, level));
	}

	/**
	 * Stops the streams of the sample of that id.
	 */
	public void stop(int id) {
		Integer sample = samples.get(id);
		Iterator<Map.Entry<Integer, Integer>> it = streams.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Integer> stream = it.next();
			if (stream.getValue().equals(sample)) {
				pool.stop(stream.getKey());
				it.remove();
			}
		}
	}

	/**
	 * Frees the pool; the samples are loaded again by load(), or each when it is next played.
	 */
	public void release() {
		if (pool != null) {
			pool.release();
			pool = null;
		}
		samples.clear();
		streams.clear();
	}

	private SoundPool getPool() {
		if (pool == null) {
			pool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
		}
		return pool;
	}

	private int loadSample(String path) {
		// "sounds/jump.ogg" is looked up as raw/jump, as MusicPlayer.loadMusic looks up music
		String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
		int rawId = context.getResources().getIdentifier(context.getPackageName() + ":raw/" + fileName, null, null);
		if (rawId != 0) {
			return getPool().load(context, rawId, 1);
		}
		try {
			return getPool().load(context.getAssets().openFd(path), 1);
		} catch (IOException e) {
			Log.e("CHAOS_ENGINE", "Cannot load sound " + path + ": " + e.getMessage());
			return 0;
		}
	}
}
