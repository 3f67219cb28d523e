/*
 * Keeps the player's avatar choice and name in preferences. getCharacterStore creates one holder
 * on first use, then builds a fresh CharacterStore on every call. The store's constructor fills
 * four CharacterOption entries (indices 0 to 3) and marks the one at the stored "iconIndex" as
 * selected. A selection is changed in memory with selectOption and only written back by
 * saveSelection, so a store built before the save still sees the old index. getDisplayName falls
 * back to the game service client's player name when no local name is stored.
 */
package game.progress;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;

import common.prefs.PreferenceStore;
import common.util.StringUtil;

import java.util.ArrayList;

public class CharacterHolder {

    private static CharacterHolder instance = null;
    private CharacterHolder(){}

    private CharacterStore createCharacterStore(Context context){
        return new CharacterStore(context);
    }

    /**
     * Only the holder is cached; each call returns a new store, because CharacterStore is an inner
     * class and needs an enclosing instance.
     */
    public static CharacterStore getCharacterStore(Context context){
        if(instance == null){
            instance = new CharacterHolder();
        }
        return instance.createCharacterStore(context);
    }

    public class CharacterStore extends PreferenceStore {

        private ArrayList<CharacterOption> options = new ArrayList<>();

        private CharacterStore(Context context){
            super(context);
            options.add(new CharacterOption("소년", R.drawable.char_me_boy));
            options.add(new CharacterOption("소녀", R.drawable.char_me_girl));
            options.add(new CharacterOption("남자", R.drawable.char_me_man));
            options.add(new CharacterOption("여자", R.drawable.char_me_woman));

            // With nothing stored the index defaults to 0, so the first option starts selected; a
            // stored index outside 0..3 leaves every option unselected.
            for(int i=0;i<options.size();i++){
                if(getIconIndex() == i){
                    options.get(i).setSelected(true);
                }
            }
        }

        private void saveIconIndex(int value){
            putInt("iconIndex", value);
        }

        private int getIconIndex(){
            return getInt("iconIndex", 0);
        }

        private String getName(){
            return getString("name", "");
        }

        public CharacterOption getOption(int i){
            return options.get(i);
        }

        public ArrayList<CharacterOption> getOptions(){
            return options;
        }

        /**
         * Indices 0 and 2 count as male and 1 and 3 as female, matching the order the constructor
         * adds the options; any other stored value makes both methods return false.
         */
        public boolean isMale(){
            return getIconIndex() == 0 || getIconIndex() == 2;
        }

        public boolean isFemale(){
            return getIconIndex() == 1 || getIconIndex() == 3;
        }

        public void setName(String name){
            putString("name", name);
        }

        /**
         * Clears every flag and then sets only index i, so at most one option is selected; an i
         * outside the list leaves none selected.
         */
        public void selectOption(int i){
            for(int j=0;j<options.size();j++){
                options.get(j).setSelected(false);
                if(i == j){
                    options.get(j).setSelected(true);
                }
            }
        }

        /**
         * Writes the index of the selected option; if none is selected, nothing is written and the
         * stored index stays as it was.
         */
        public void saveSelection(){
            for(int i=0;i<options.size();i++){
                if(options.get(i).isSelected()){
                    saveIconIndex(i);
                }
            }
        }

        /**
         * An empty stored name defers to the game service, which returns the signed-in player name
         * or the given default.
         */
        public String getDisplayName(){
            if(StringUtil.isNotEmpty(getName())){
                return getName();
            }
            return GameServiceHolder.getGameServiceClient(context).getDisplayName("나");
        }

        /**
         * Uses the stored index directly, so a stored value outside 0..3 makes ArrayList.get
         * throw.
         */
        public CharacterOption getSelectedOption(){
            return getOption(getIconIndex());
        }

    }

    public class CharacterOption {

        private String key;
        private int imageRes;
        private String label;
        private boolean selected;

        public CharacterOption(String key, int imageRes){
            this.key = key;
            this.imageRes = imageRes;
        }

        // getter
        public String getLabel(){
            return label;
        }

        public int getImageRes(){
            return imageRes;
        }

        public String getKey(){
            return key;
        }

        public boolean isSelected(){
            return selected;
        }

        // setter
        public void setLabel(String label){
            this.label = label;
        }

        public void setImageRes(int imageRes){
            this.imageRes = imageRes;
        }

        public void setKey(String key){
            this.key = key;
        }

        public void setSelected(boolean selected){
            this.selected = selected;
        }

    }
}
