package common.games;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import engine.kit.util.widget.ViewItem;

/**
 * Stand-in for the Google Play Games boundary (sign-in, player, leaderboards, achievements).
 * Nobody is signed in (code 3) unless a test calls setTestPlayer; submitted scores are kept.
 * Answers come later on the main Looper, as the real service answers.
 */
public abstract class GameServiceBase {

    private static String testPlayer;

    protected Context context;
    protected long[] leaderboardScores;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String player;
    private String playerName = "";

    public GameServiceBase(Context context) {
        this.context = context;
        leaderboardScores = new long[getLeaderboardIds().length];
    }

    /** For tests: the player the next sign-in signs in; null for nobody. */
    public static void setTestPlayer(String name) {
        testPlayer = name;
    }

    public abstract int[] getLeaderboardIds();

    /** 1 error, 2 signed in, 3 not signed in. */
    public abstract void onSignInResult(int code);

    public void setContext(Context context) {
        this.context = context;
    }

    private void answer(final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSignInResult(code);
            }
        });
    }

    public void signIn() {
        if (testPlayer == null) {
            answer(3);
            return;
        }
        setPlayer(testPlayer);
        setPlayerName(testPlayer);
        answer(2);
    }

    public void signOut() {
        testPlayer = null;
        answer(3);
    }

    public void showLeaderboards() {
        if (player == null) answer(3);
    }

    public void showLeaderboard(int index) {
        if (player == null) answer(3);
    }

    /** The achievements screen is the host's; nothing shows here and nothing is answered. */
    public void showAchievements() {
    }

    /** Keeps the best score submitted to each leaderboard. */
    public boolean submitScore(int score, int index) {
        leaderboardScores[index] = Math.max(leaderboardScores[index], score);
        return true;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPlayerName(String name) {
        playerName = name;
    }

    public String getPlayerName() {
        return playerName;
    }

    /** Shows a stock icon for a signed-in player; false when nobody is signed in. */
    public boolean loadPlayerIcon(ViewItem.Holder icon) {
        if (player == null) return false;
        icon.setIcon(android.R.drawable.sym_def_app_icon);
        return true;
    }
}
