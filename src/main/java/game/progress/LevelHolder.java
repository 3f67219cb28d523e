/*
 * Stores the current level and stage, both 1 while unset, and moves through them by reading the
 * stored value and writing the next one.
 */
package game.progress;

import android.content.Context;

import common.prefs.PreferenceStore;
import common.util.RandomUtil;

public class LevelHolder {

    private static LevelHolder instance = null;
    private LevelHolder(){}

    private LevelStore createLevelStore(Context context){
        return new LevelStore(context);
    }

    public static LevelStore getLevelStore(Context context){
        if(instance == null){
            instance = new LevelHolder();
        }
        return instance.createLevelStore(context);
    }

    public class LevelStore extends PreferenceStore {

        private LevelStore(Context context){
            super(context);
        }

        private void saveLevel(int lv){
            putInt("level", lv);
        }

        private void saveStage(int st){
            putInt("stage", st);
        }

        /**
         * Writes only the level key and leaves the stage untouched.
         */
        public void setRound(int _lv){
            saveLevel(_lv);
        }

        public void setStage(int _st){
            saveStage(_st);
        }

        /**
         * Moving to a new level always restarts the stage at 1.
         */
        public void advanceLevel(){
            saveLevel(getLevel() + 1);
            saveStage(1);
        }

        public void nextStage(){
            saveStage(getStage() + 1);
        }

        /**
         * Not clamped: stage 1 becomes 0.
         */
        public void previousStage(){
            saveStage(getStage() - 1);
        }

        public int getLevel(){
            return getInt("level", 1);
        }

        public int getStage(){
            return getInt("stage", 1);
        }

        /**
         * The result depends only on the RandomUtil draw, so repeated calls can disagree.
         */
        public boolean isBonusUnlocked(){
            if(RandomUtil.get().chance(2)){
                return true;
            }
            return false;
        }
    }
}
