package app.lib.store.campaign;

import android.content.Context;

import engine.kit.util.widget.ViewItem;

import java.util.ArrayList;

/**
 * Stand-in for the cross-promotion campaign server: there are no campaigns here, so a load
 * reports none and the slots stay as they are.
 */
public class Campaigns {

    private Campaigns() {
    }

    public static Loader with(Context context) {
        return new Loader();
    }

    public static class Loader {

        public interface Callback {
            void onLoaded(Campaign campaign);
        }

        private Callback callback;

        private Loader() {
        }

        public Loader load(Callback callback) {
            this.callback = callback;
            return this;
        }

        public void bind(ArrayList<ViewItem.Holder> slots) {
            callback.onLoaded(null);
        }

        public void bindAt(int index, ArrayList<ViewItem.Holder> slots) {
            callback.onLoaded(null);
        }
    }

    /** One campaign: a store link shown in a slot. None is ever made here. */
    public static class Campaign {

        private String link;
        private boolean active;

        public String getLink() {
            return link;
        }

        public boolean isActive() {
            return active;
        }

        /** Impressions are counted by the campaign server, which is not here. */
        public void markShown() {
        }
    }
}
