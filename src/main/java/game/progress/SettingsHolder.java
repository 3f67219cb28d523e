/*
 * Stores music and sound switches, with music off and sound on until first written. Each toggle
 * reads, inverts and writes its value, then returns the store so calls can be chained.
 */
package game.progress;

import android.content.Context;

import common.prefs.PreferenceStore;

public class SettingsHolder {

    private static SettingsHolder instance = null;
    private SettingsHolder(){}

    private AudioSettings createSettingsStore(Context context){
        return new AudioSettings(context);
    }

    public static AudioSettings getSettingsStore(Context context){
        if(instance == null){
            instance = new SettingsHolder();
        }
        return instance.createSettingsStore(context);
    }

    public class AudioSettings extends PreferenceStore {

        private AudioSettings(Context context){
            super(context);
        }

        public boolean isMusicOn(){
            return getBoolean("music", false);
        }

        public boolean isSoundOn(){
            return getBoolean("sound", true);
        }

        public void setMusicOn(boolean b){
            putBoolean("music", b);
        }

        /**
         * Returns this so a caller can toggle and read in one expression, such as
         * toggleMusic().isMusicOn().
         */
        public AudioSettings toggleMusic() {
            setMusicOn(!isMusicOn());
            return this;
        }

        public void setSoundOn(boolean b){
            putBoolean("sound", b);
        }

        public AudioSettings toggleSound() {
            setSoundOn(!isSoundOn());
            return this;
        }
    }
}
