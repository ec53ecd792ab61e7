package com.tencent.eyem.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.tencent.eyem.R;

/**
 * 答对/答错的提示音
 */
public class GameSound {
    final SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
    private final int rightSound;
    private final int wrongSound;

    public GameSound(Context context) {
        rightSound = soundPool.load(context, R.raw.game_right, 1);
        wrongSound = soundPool.load(context, R.raw.game_wrong, 1);
    }

    public void playRight() {
        soundPool.play(rightSound, 1, 1, 0, 0, 1);
    }

    public void playWrong() {
        soundPool.play(wrongSound, 1, 1, 0, 0, 1);
    }
}
