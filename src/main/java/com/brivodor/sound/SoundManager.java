package com.brivodor.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import game.progress.SettingsHolder;

/**
 * Game sounds. There are no sound files: each effect id plays its own ToneGenerator tone, and the
 * music is a looping tune of tones. Effects follow the sound switch, music the music switch.
 */
public class SoundManager {
    private static final int[] TUNE = {1, 5, 8, 5, 3, 6, 9, 6};
    private static Handler handler;
    private static ToneGenerator effects, music;
    private static boolean musicStarted;
    private static int note;
    private static final Runnable MUSIC_STEP = new Runnable() {
        @Override
        public void run() {
            music.startTone(TUNE[note++ % TUNE.length], 250);
            handler.postDelayed(this, 500);
        }
    };

    private final Context context;

    private SoundManager(Context context) {
        this.context = context;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            effects = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            music = new ToneGenerator(AudioManager.STREAM_MUSIC, 40);
        }
    }

    public static SoundManager of(Context context) {
        return new SoundManager(context);
    }

    /** Plays effect id (tone DTMF id) if sound is on. */
    public void play(int id) {
        tone(ToneGenerator.TONE_DTMF_0 + id);
    }

    public void playAfter(double seconds, final int id) {
        handler.postDelayed(() -> play(id), (long) (seconds * 1000));
    }

    public void playConfirm() {
        tone(ToneGenerator.TONE_PROP_ACK);
    }

    public void playClose() {
        tone(ToneGenerator.TONE_PROP_PROMPT);
    }

    /** Starts the music loop if music is on; it runs until pauseMusic. */
    public void playMusic() {
        musicStarted = true;
        resumeMusic();
    }

    public void pauseMusic() {
        handler.removeCallbacks(MUSIC_STEP);
    }

    public void resumeMusic() {
        pauseMusic();
        if (musicStarted && SettingsHolder.getSettingsStore(context).isMusicOn()) {
            handler.post(MUSIC_STEP);
        }
    }

    private void tone(int type) {
        if (SettingsHolder.getSettingsStore(context).isSoundOn()) {
            effects.startTone(type, 150);
        }
    }
}
