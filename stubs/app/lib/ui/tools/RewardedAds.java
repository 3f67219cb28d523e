package app.lib.ui.tools;

import android.content.Context;

/**
 * Stand-in for the ad network's rewarded video: every request loads and reports the ad as
 * watched to the end (status 3).
 */
public class RewardedAds {

    private static final int WATCHED = 3;

    private RewardedAds() {
    }

    public static Request create(Context context, String adUnitId, boolean testMode) {
        return new Request();
    }

    public static class Request {

        public interface Listener {
            void onResult(int status, int skip);
        }

        private Request() {
        }

        public void load(Listener listener) {
            listener.onResult(WATCHED, 0);
        }
    }
}
