/*
 * Runs delayed callbacks on the main Looper. TickTimer posts one Runnable once. CountTimer
 * re-posts its Runnable after each tick until the count is reached, and then calls onFinish. Both
 * need start before cancel is useful, and each keeps its listener in a field that start sets.
 */
package core.base.kit.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Timers on the main Looper: after(seconds) ticks once, every(seconds, count) ticks count times.
 */
public class Timers {

    public static TickTimer after(double seconds) {
        return new TickTimer(seconds);
    }

    public static CountTimer every(double seconds, int count) {
        return new CountTimer(seconds, count);
    }

    private static long millis(double seconds) {
        // Fractions of a millisecond are cut off: 0.0015 seconds gives 1 ms.
        return (long) (seconds * 1000);
    }

    public static class TickTimer {

        public interface TimerListener {
            void onTick();
        }

        /**
         * A main-Looper Handler makes the listener run on the main thread, whatever thread called
         * start.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long delay;
        private TimerListener listener;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                listener.onTick();
            }
        };

        private TickTimer(double seconds) {
            delay = millis(seconds);
        }

        public TickTimer start(TimerListener listener) {
            this.listener = listener;
            // Calling start again posts the same Runnable a second time, so it ticks twice with
            // the latest listener. cancel removes both posts.
            handler.postDelayed(tick, delay);
            return this;
        }

        public void cancel() {
            handler.removeCallbacks(tick);
        }
    }

    public static class CountTimer {

        /**
         * onTick gets the tick number, from 1; onFinish follows the last tick.
         */
        public interface CountListener {
            default void onStart() {
            }

            void onTick(int frame);

            default void onFinish() {
            }
        }

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long interval;
        private final int count;
        private int frame;
        private boolean cancelled;
        private CountListener listener;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                // Ticks are numbered from 1. With count 3, the listener hears 1, 2 and 3, and then
                // onFinish. With count 0 or less, tick 1 still fires, and then onFinish runs.
                frame++;
                listener.onTick(frame);
                // This is checked after onTick, so cancel called from inside onTick stops
                // re-posting and skips onFinish.
                if (cancelled) return;
                if (frame < count) {
                    handler.postDelayed(this, interval);
                } else {
                    listener.onFinish();
                }
            }
        };

        private CountTimer(double seconds, int count) {
            this.interval = millis(seconds);
            this.count = count;
        }

        public CountTimer start(CountListener listener) {
            this.listener = listener;
            listener.onStart();
            // The first tick comes one interval after start, not at once.
            handler.postDelayed(tick, interval);
            return this;
        }

        public void cancel() {
            // The flag is needed because removeCallbacks cannot stop a tick that is already
            // running and about to re-post itself.
            cancelled = true;
            handler.removeCallbacks(tick);
        }
    }
}
