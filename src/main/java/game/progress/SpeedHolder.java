/*
 * Stores a speed value that starts at 0 and moves in steps of one through increaseSpeed and
 * decreaseSpeed.
 */
package game.progress;

import android.content.Context;

import common.prefs.PreferenceStore;

public class SpeedHolder {

    public static final double SPEED_STEP_LARGE = 0.1;
    public static final double SPEED_STEP_SMALL = 0.05;

    private static SpeedHolder instance = null;
    private SpeedHolder(){}

    private SpeedStore createSpeedStore(Context context){
        return new SpeedStore(context);
    }

    public static SpeedStore getSpeedStore(Context context){
        if(instance == null){
            instance = new SpeedHolder();
        }
        return instance.createSpeedStore(context);
    }

    public class SpeedStore extends PreferenceStore {

        private SpeedStore(Context context){
            super(context);
        }

        /**
         * Has no bound on either side: from 0, decreaseSpeed stores -1.
         */
        public void decreaseSpeed(){
            setSpeed(getSpeed() - 1);
        }

        public void increaseSpeed(){
            setSpeed(getSpeed() + 1);
        }

        public int getSpeed(){
            return getInt("speed",  0);
        }

        /**
         * Always 1, whatever the stored speed.
         */
        public int getBaseSpeed(){
            return 1;
        }

        public void setSpeed(int n){
            putInt("speed", n);
        }
    }
}
