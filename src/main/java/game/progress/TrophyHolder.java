/*
 * Keeps the trophy count in preferences; addTrophy both stores the new count and reports it to the
 * game service.
 */
package game.progress;

import android.content.Context;

import common.prefs.PreferenceStore;

public class TrophyHolder {

    private static TrophyHolder instance = null;
    private TrophyHolder(){}

    private TrophyStore createTrophyStore(Context context){
        return new TrophyStore(context);
    }

    public static TrophyStore getTrophyStore(Context context){
        if(instance == null){
            instance = new TrophyHolder();
        }
        return instance.createTrophyStore(context);
    }

    public class TrophyStore extends PreferenceStore {

        private TrophyStore(Context context){
            super(context);
        }

        /**
         * The pre-increment makes the reported value the new count: a stored 4 becomes 5, and 5 is
         * sent to leaderboard index 1 through reportProgressStep1.
         */
        public TrophyStore addTrophy() {
            int trophy = getTrophies();
            setTrophies(++trophy);
            GameServiceHolder.getGameServiceClient(context).reportProgressStep1(trophy);
            return this;
        }

        public int getTrophies(){
            return getInt("trophy", 0);
        }

        public void setTrophies(int t){
            putInt("trophy", t);
        }

    }
}
