/*
 * Keeps a separate hint count per index under the key "hint" plus the index; each count is
 * DEFAULT_HINTS until first written.
 */
package game.progress;

import android.content.Context;

import common.prefs.PreferenceStore;

public class HintHolder {

    public static final int DEFAULT_HINTS = 3;

    private static HintHolder instance = null;
    private HintHolder(){}

    private HintStore createHintStore(Context context){
        return new HintStore(context);
    }

    public static HintStore getHintStore(Context context){
        if(instance == null){
            instance = new HintHolder();
        }
        return instance.createHintStore(context);
    }

    public class HintStore extends PreferenceStore {

        private HintStore(Context context){
            super(context);
        }

        private void saveHintCount(int index, int num){
            putInt("hint" + index, num);
        }

        public int getHintCount(int index){
            return getInt("hint" + index, DEFAULT_HINTS);
        }

        public boolean hasHint(int index){
            return getHintCount(index) > 0;
        }

        /**
         * Writes the same key as saveHintCount with no clamping, so negative values can be stored
         * through this method.
         */
        public void setHintCount(int index, int num){
            putInt("hint" + index, num);
        }

        /**
         * Clamps at zero, so using a hint with none left keeps the stored count at 0.
         */
        public void useHint(int index){
            int _num = getHintCount(index) - 1;
            if(_num < 0) _num = 0;
            saveHintCount(index, _num);
        }

        /**
         * Has no upper limit; an unwritten index starts from the default, so the first call stores
         * 4.
         */
        public void addHint(int index){
            saveHintCount(index, getHintCount(index) + 1);
        }
    }
}
