package com.solvetro.alpha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that types its text out step by step on the main Looper.
 */
public class TextTyping extends TextView {
    public interface TypingListener {
        void onTyped(int step, boolean complete);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval;

    public TextTyping(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Milliseconds per typing step.
     */
    public TextTyping setSpeed(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Types level characters a step, each step taking the interval plus delay seconds (never
     * below 0), and reports every step; holdSeconds after the last one it reports complete.
     */
    public TextTyping start(final double holdSeconds, final String text, final int level, double delay,
                            final TypingListener listener) {
        stop();
        setText("");
        final long stepMs = Math.max(0, interval + (long) (delay * 1000));
        handler.postDelayed(new Runnable() {
            private int step;

            @Override
            public void run() {
                step++;
                int shown = Math.min(text.length(), step * level);
                setText(text.substring(0, shown));
                listener.onTyped(step, false);
                if (shown < text.length()) {
                    handler.postDelayed(this, stepMs);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTyped(step, true);
                        }
                    }, (long) (holdSeconds * 1000));
                }
            }
        }, stepMs);
        return this;
    }

    /**
     * Stops typing; the text typed so far stays.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
