/*
 * Keeps one shared sound player that loads nine game clips into a SoundPool when it is first
 * created and plays them by Audio key. The first call to getInstance supplies the Context used for
 * loading and for the audio service. After that, playSound looks up the pool ID for a key and
 * plays it once, unless setSoundEnabled has switched sound off.
 */
package com.zaldaren.tictactoebeachfree2.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zaldaren.tictactoebeachfree2.R;

import java.util.HashMap;

public class SoundManager {

    private static SoundManager instance;

    private boolean mSoundEnabled = true;

    public static enum Audio {
        TAPOK_CHAJKA, PRESS_ON, PRESS_OFF, X_UPDATE, O_UPDATE, APPLAUSE,
        FAILED, POLOSA, SMIV
    }


    private SoundPool mSoundPool;
    private AudioManager mAudioManager;
    private static Context mContext;

    private HashMap<Audio, Integer> mSoundPoolMap;


    /**
     * The context is stored only while no instance exists, so contexts passed on later calls are
     * ignored.
     */
    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            mContext = context;
            instance = new SoundManager();
        }
        return instance;
    }

    private SoundManager() {
        // At most two clips can play at once, and they play on the music stream.
        mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new HashMap<Audio, Integer>();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        // Each Audio constant gets exactly one entry, so the lookup in playSound always finds an
        // ID. A new constant needs its own load call here.
        mSoundPoolMap.put(Audio.TAPOK_CHAJKA, mSoundPool.load(mContext,
                R.raw.tapok_chaika_more_updated, 1));
        mSoundPoolMap.put(Audio.PRESS_ON, mSoundPool.load(mContext,
                R.raw.press_on_updated, 1));
        mSoundPoolMap.put(Audio.PRESS_OFF, mSoundPool.load(mContext,
                R.raw.press_off_updated, 1));
        mSoundPoolMap.put(Audio.X_UPDATE, mSoundPool.load(mContext,
                R.raw.x_updated, 1));
        mSoundPoolMap.put(Audio.O_UPDATE, mSoundPool.load(mContext,
                R.raw.o_updated, 1));
        mSoundPoolMap.put(Audio.APPLAUSE, mSoundPool.load(mContext,
                R.raw.applause_updated, 1));
        mSoundPoolMap.put(Audio.FAILED, mSoundPool.load(mContext,
                R.raw.failed, 1));
        mSoundPoolMap.put(Audio.POLOSA, mSoundPool.load(mContext,
                R.raw.polosa, 1));
        mSoundPoolMap.put(Audio.SMIV, mSoundPool.load(mContext,
                R.raw.smiv_vodoi_updated2, 1));

    }

    public void playSound(final Audio audio) {
        if (!mSoundEnabled) {
            return;
        }
        // The volume is taken from the ring stream, not the music stream the pool plays on, as a
        // fraction of that stream's maximum.
        float streamVolume = mAudioManager
                .getStreamVolume(AudioManager.STREAM_RING)
                / (float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

        // For example, ring volume 5 of 7 gives 0.714 on the left and about 0.707 on the right.
        // Loop 0 plays the clip once, and rate 1 is normal speed.
        mSoundPool.play(mSoundPoolMap.get(audio), streamVolume,
                streamVolume * .99f, 1, 0, 1f);
    }

    public void setSoundEnabled(boolean soundEnabled) {
        mSoundEnabled = soundEnabled;
    }


    public boolean getSoundEnabled() {
        return mSoundEnabled;
    }


}
