package engine.kit.util.widget;

import android.content.Context;
import android.view.View;

/**
 * Cycles a view's background on the main Looper: the base drawable, then each colour drawable in
 * turn, each shown for the base's seconds, over and over while the view is attached.
 */
public class ColorCycler {
    private int[] frames = new int[0];
    private int base;
    private long stepMs;
    private int position;

    private ColorCycler() {
    }

    public static ColorCycler create(Context context) {
        return new ColorCycler();
    }

    public ColorCycler setBase(int drawableRes, double seconds) {
        base = drawableRes;
        stepMs = (long) (seconds * 1000);
        return this;
    }

    public ColorCycler setColors(int... drawableRes) {
        frames = drawableRes;
        return this;
    }

    public ColorCycler start(final View view) {
        new Runnable() {
            @Override
            public void run() {
                view.setBackgroundResource(position == 0 ? base : frames[position - 1]);
                position = (position + 1) % (frames.length + 1);
                view.postDelayed(this, stepMs);
            }
        }.run();
        return this;
    }
}
