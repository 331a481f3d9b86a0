/*
 * Plays short sounds from one shared static SoundPool, keyed by ids the caller chooses. init must
 * run first to create the pool, the id map and the volume; until then loadSound does nothing.
 * Playback uses the music stream volume read at the last init.
 */
package com.nornelio.wordsbase;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.nornelio.wordsbase.games.GameRegistry;

import java.util.HashMap;

public class SoundPlayer {

  /**
   * Maps caller ids to the sample ids returned by SoundPool.load.
   */
  private static HashMap<Integer, Integer> soundIds;
  private static AudioManager audioManager;
  private static SoundPool soundPool;
  private static float volume;

  public static void loadSound(Context context, int id, int soundId) {
    if (soundPool != null) {
      soundIds.put(id, soundPool.load(context, soundId, 1));
    }
  }

  public static void init() {
    if (audioManager == null) {
      audioManager = (AudioManager) GameRegistry.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    if (soundPool == null) {
      // Up to 10 streams may play at once on the music stream.
      soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    }

    if (soundIds == null) {
      soundIds = new HashMap<Integer, Integer>();
    }

    float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    // A fraction from 0 to 1, e.g. 7 of 15 gives about 0.47; it is read only here, so it changes
    // only when init runs again.
    volume = streamVolumeCurrent / streamVolumeMax;
  }

  private static int playWithVolume(int id, float volume, int repeat) {
    // Returns the stream id, or 0 when there is no pool or the id was never loaded.
    if (soundPool != null && soundIds.get(id) != null) {
      return soundPool.play(soundIds.get(id), volume, volume, 1, repeat, 1f);
    }
    return 0;
  }

  public static int playSound(int id) {
    return playWithVolume(id, volume, 0);
  }

  /**
   * Silences every stream still playing; later plays start new streams.
   */
  public static void stopAll() {
    if (soundPool != null) {
      soundPool.autoPause();
    }
  }
}
