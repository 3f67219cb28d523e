/*
 * Derives a progress score from LevelHolder's level and stage. Keeps a current score and two best
 * scores in preferences. Reports the first best score to leaderboard index 0 through the game
 * service client.
 */
package game.progress;

import android.content.Context;

import common.prefs.PreferenceStore;
import common.util.RewardCalculator;

public class ScoreHolder {

    private static ScoreHolder instance = null;
    private ScoreHolder(){}

    private ScoreStore createScoreStore(Context context){
        return new ScoreStore(context);
    }

    public static ScoreStore getScoreStore(Context context){
        if(instance == null){
            instance = new ScoreHolder();
        }
        return instance.createScoreStore(context);
    }

    public class ScoreStore extends PreferenceStore {

        private ScoreStore(Context context){
            super(context);
        }

        public boolean isSaveAllowed(boolean allow){
            return true;
        }

        /**
         * Overwrites bestScore1 with the current level-and-stage score even if it is lower, then
         * reports it; the result is always true.
         */
        public boolean submitCurrentScore() {
            int score = combineScore(LevelHolder.getLevelStore(context).getLevel(), LevelHolder.getLevelStore(context).getStage());
            setBestScore1(score);
            GameServiceHolder.getGameServiceClient(context).reportProgressStep0(score);
            return true;
        }

        public boolean updateBestIfHigher() {
            // Ties count, so an equal score still rewrites and re-reports the best.
            if(getScore() >= getBestScore1()) {
                setBestScore1(getScore());
                GameServiceHolder.getGameServiceClient(context).reportProgressStep0(getBestScore1());
                return true;
            }
            return false;
        }

        public void setBestScore1(int score){
            putInt("bestScore1", score);
        }

        public void setBestScore2(int score){
            putInt("bestScore2", score);
        }

        public void setScore(int score){
            putInt("score", score);
        }

        public int getBestScore1(){
            return getInt("bestScore1", 0);
        }

        public int getBestScore2(){
            return getInt("bestScore2", 0);
        }

        public int getScore(){
            return getInt("score", 0);
        }

        public int combineScore(int level, int stage){
            // Packs level and stage into one number; level 3, stage 7 gives 37.
            return (level * 10) + stage;
        }

        public int getScoreDifference(){
            // Positive when the player is past the recorded best; current 37 against best 30 gives
            // 7.
            return combineScore(LevelHolder.getLevelStore(context).getLevel(), LevelHolder.getLevelStore(context).getStage()) - getBestScore1();
        }

        public int rollScoreBonus(){
            RewardCalculator.Range range = RewardCalculator.getInstance().withRange(11, 11);
            // Passes the difference plus one, so a player exactly at the best score gives an input
            // of 1.
            return range.calculate(getScoreDifference() + 1);
        }
    }
}
