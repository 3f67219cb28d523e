package app.lib.ui.tools;

import android.content.Context;

/**
 * Stand-in for the campaign network's impression tracker: each track call counts as one
 * impression at once.
 */
public class ImpressionTracker {

    private static ImpressionTracker instance;

    private ImpressionTracker() {
    }

    public static ImpressionTracker getInstance() {
        if (instance == null) {
            instance = new ImpressionTracker();
        }
        return instance;
    }

    public void track(Context context, Tracker.Callback callback) {
        callback.onImpression();
    }

    public static class Tracker {
        public interface Callback {
            void onImpression();
        }
    }
}
