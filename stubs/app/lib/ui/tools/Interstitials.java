package app.lib.ui.tools;

import android.content.Context;

/**
 * Stand-in for the ad network's full-screen interstitial: it loads at once and showing it
 * shows nothing here.
 */
public class Interstitials {

    private Interstitials() {
    }

    public static Interstitial create(Context context, String adUnitId) {
        return new Interstitial();
    }

    /** The same stand-in for the network's test ad unit. */
    public static Interstitial createTest(Context context, String adUnitId) {
        return new Interstitial();
    }

    public static class Interstitial {

        public interface OnLoadedListener {
            void onLoaded();
        }

        private Interstitial() {
        }

        public void load(OnLoadedListener listener) {
            listener.onLoaded();
        }

        public void show() {
        }
    }
}
