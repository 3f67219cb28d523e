/*
 * Hands out builders that each hold an integer state and an optional listener for that state.
 * reset and setListener return the builder, so they can be chained after create, while getState
 * and setState read and write the state directly.
 */
package app.game.flow;

import android.content.Context;

public class EventHub {

    public static final int MAX_COUNT = 5;

    private EventHub() {
    }

    public static EventBuilder create(Context context) {
        return new EventBuilder(context);
    }

    public static class EventBuilder {

        private Context context;
        private int state;
        private EventListener eventListener;

        private EventBuilder(Context context) {
            this.context = context;
        }

        /**
         * Skips delivery when no listener has been set, so a listener is optional.
         */
        private void dispatch(int nextState) {
            if (eventListener != null) {
                eventListener.onEvent(nextState);
            }
        }



        public interface EventListener {

            public void onEvent(int state);
        }

        /**
         * Puts the state back to 0, the same value a new builder starts with.
         */
        public EventBuilder reset() {

            this.state = 0;
            return this;
        }

        public EventBuilder setListener(EventListener listener) {

            this.eventListener = listener;
            return this;
        }



        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

    }
}
