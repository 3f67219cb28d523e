/*
 * Wraps the game service base class with the game's sign-in, leaderboard and score-sync flow.
 * Unlike the other holders, it caches one static client and refreshes its context on every lookup.
 * Sign-in outcomes arrive through onSignInResult. On codes 1 and 3 it rewrites the stored player
 * name with a marker prefix, then calls whichever ResultListener the most recent public call
 * supplied. getLoginState reads those markers back, so state 2 means a real player name is
 * present. syncScores pulls the three leaderboard scores into the local score and trophy stores.
 */
package game.progress;

import android.content.Context;
import android.content.Intent;

import com.mcu.game.mom.play.game.free.R;

import common.games.GameServiceBase;
import engine.kit.util.helper.Strings;
import common.util.StringChecker;
import common.util.StringUtil;
import engine.kit.util.widget.Toaster;
import engine.game.dialog.ConfirmDialog;

public class GameServiceHolder {

    private static GameServiceHolder instance = null;
    /**
     * Shared by all callers; only its context is swapped, so the listener and player state carry
     * over between lookups.
     */
    private static GameServiceClient client = null;

    private GameServiceHolder(){}

    private GameServiceClient createGameServiceClient(Context context){
        return new GameServiceClient(context);
    }

    public static GameServiceClient getGameServiceClient(Context context){
        if(instance == null){
            instance = new GameServiceHolder();
        }
        if(client == null){
            client = instance.createGameServiceClient(context);
        }
        // Replaced on every lookup so toasts and dialogs use the caller's context.
        client.setContext(context);
        return client;
    }

    public static class GameServiceClient extends GameServiceBase {

        /**
         * Holds one listener at a time; each public call that takes a listener overwrites it, so
         * the last caller receives the next result.
         */
        private ResultListener resultListener;

        /**
         * Player-name markers written by notifyResult and matched by getLoginState; they let a
         * failed or signed-out state be kept as nothing more than a name string.
         */
        private static final String PLAY_GAME_PREFIX = "Google Play Game >";
        private static final String ERROR_PREFIX = "Error >";

        private GameServiceClient(Context context){
            super(context);
        }

        // 결과 코드에 따라 표시 이름을 바꾸고 리스너에 알린다.
        private void notifyResult(int code) {
            // Codes 1 and 3 clear the player and mark the name; code 2 leaves the name set by the
            // base class, which getLoginState then reports as signed in.
            if (code == 1) {
                setPlayerName(ERROR_PREFIX);
                setPlayer(null);
            } else if (code == 3) {
                setPlayerName(PLAY_GAME_PREFIX);
                setPlayer(null);
            }
            ResultListener listener = this.resultListener;
            if (listener != null) {
                listener.onResult(code);
            }
        }

        @Override
        public int[] getLeaderboardIds() {
            // Order matters: indices 0, 1 and 2 here are the indices used by showLeaderboard,
            // reportProgressStep0..2 and getStoredScore0..2.
            return new int[]{
                    R.string.leaderboard_game_time__playing_game_behind_mothers_back,
                    R.string.leaderboard_eat_count__eating_bad_food_behind_mothers_back,
                    R.string.leaderboard,
            };
        }

        @Override
        public void onSignInResult(int code) {
            // Codes other than 1, 2 and 3 are dropped, so the listener is not called for them.
            switch (code) {
                case 1:
                    notifyResult(1);
                    break;
                case 2:
                    notifyResult(2);
                    break;
                case 3:
                    notifyResult(3);
                    break;
            }
        }

        private void showNetworkError() {
            Toaster.make(context, "네트워크가 원활하지 않습니다. 잠시 후 다시 시도해 주세요.").show();
        }

        public void confirmLogout(final ResultListener listener) {
            ConfirmDialog.create(context, true).setTexts(Strings.get(context, R.string.logout),
                    Strings.get(context, R.string.logout_effect),
                    Strings.get(context, R.string.no),
                    Strings.get(context, R.string.yes)).setListener(new ConfirmDialog.ConfirmView.ChoiceListener() {
                @Override
                public void onChoice(int resultCode) {
                    // Only choice code 2 signs out; any other choice has no effect.
                    if (resultCode == 2) {
                        signOut(listener);
                    }
                }
            });
        }

        public void signIn(ResultListener listener){
            this.resultListener = listener;
            signIn();
        }

        public void signOut(ResultListener listener){
            this.resultListener = listener;
            signOut();
        }

        public void handleActivityResult(int requestCode,
                                         Intent data,
                                         ResultListener listener) {
            this.resultListener = listener;
            // Request code 3 retries sign-in and shows a wait message; other request codes only
            // replace the listener.
            switch (requestCode) {
                case 3:
                    signIn();
                    Toaster.make(context, Strings.get(context, R.string.wait_sec)).show();
                    break;
                default:
                    break;
            }
        }

        public void showLeaderboards(ResultListener listener){
            this.resultListener = listener;
            showLeaderboards();
        }

        public void showFirstLeaderboard(ResultListener listener) {
            this.resultListener = listener;
            showLeaderboard(0);
        }

        public void showSecondLeaderboard(ResultListener listener) {
            this.resultListener = listener;
            showLeaderboard(1);
        }

        public void showThirdLeaderboard(ResultListener listener) {
            this.resultListener = listener;
            showLeaderboard(2);
        }

        public void openAchievements() {
            showAchievements();
        }

        public void showLoginHint() {
            Toaster.make(context, "Google Play Game에 로그인 하시면, 랭킹을 볼 수 있습니다.").show();
        }

        public boolean reportProgressStep0(int step) {
            return submitScore(step, 0);
        }

        public boolean reportProgressStep1(int step) {
            return submitScore(step, 1);
        }

        public boolean reportProgressStep2(int step) {
            return submitScore(step,  2);
        }

        public int getLoginState(){
            // The markers are checked before the non-empty test because a marked name is also
            // non-empty; an empty name falls through to 3, the same result as the signed-out
            // marker.
            if(StringChecker.of(getPlayerName()).startsWith(ERROR_PREFIX)){
                return 1;
            }
            if(StringChecker.of(getPlayerName()).startsWith(PLAY_GAME_PREFIX)){
                return 3;
            }
            if(StringUtil.isNotEmpty(getPlayerName())){
                return 2;
            }
            return 3;
        }

        public String getDisplayName(String def){
            if(getLoginState() == 2) {
                return getPlayerName();
            }
            return def;
        }

        public long getStoredScore0() {
            return leaderboardScores[0];
        }

        public long getStoredScore1() {
            return leaderboardScores[1];
        }

        public long getStoredScore2() {
        return leaderboardScores[2];
    }

        public void syncScores() {
            boolean isChanged = false;
            // Each local value is only raised, never lowered: stored score 0 feeds bestScore1,
            // stored score 1 feeds bestScore2 and stored score 2 feeds the trophy count, with the
            // long scores cast to int.
            if(ScoreHolder.getScoreStore(context).getBestScore1() < getStoredScore0()) {
                ScoreHolder.getScoreStore(context).setBestScore1((int) getStoredScore0());
                isChanged = true;
            }
            if(ScoreHolder.getScoreStore(context).getBestScore2() < getStoredScore1()) {
                ScoreHolder.getScoreStore(context).setBestScore2((int) getStoredScore1());
                isChanged = true;
            }
            if(TrophyHolder.getTrophyStore(context).getTrophies() < getStoredScore2()) {
                TrophyHolder.getTrophyStore(context).setTrophies((int) getStoredScore2());
                isChanged = true;
            }
            // Shows one toast however many values were raised, and none when every local value was
            // already equal or higher.
            if(isChanged) {
                Toaster.make(context, "Google Play Game 점수로 업데이트 되었습니다.").show();
            }
        }

        public interface ResultListener {
            void onResult(int result);
        }

    }

}
