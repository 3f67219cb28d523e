package core.game.display;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import java.util.function.IntConsumer;

import engine.kit.util.widget.ViewItem;

/** Counts from 0 up to a value on a view: a bar's width in pixels, or a number as text. */
public class CountAnimator {
    private CountAnimator() {
    }

    public static CountAnimator get(Context context) {
        return new CountAnimator();
    }

    /** Grows the bar's width to width px over seconds, after delay seconds. */
    public void animate(ViewItem.Holder bar, double seconds, int width, double delay, Animation.EndListener l) {
        final View view = bar.getView();
        count(width, seconds, delay, l, step -> {
            view.getLayoutParams().width = step;
            view.requestLayout();
        });
    }

    /** Counts the holder's text up to value in one second. */
    public void bind(final ViewItem.Holder holder, int value, Animation.EndListener l) {
        count(value, 1.0, 0, l, step -> holder.setText("" + step));
    }

    private void count(int value, double seconds, double delay, Animation.EndListener l, final IntConsumer show) {
        ValueAnimator counter = ValueAnimator.ofInt(0, value);
        counter.setDuration((long) (seconds * 1000));
        counter.setStartDelay((long) (delay * 1000));
        counter.addUpdateListener(a -> show.accept((Integer) a.getAnimatedValue()));
        counter.addListener(new Animation(value, l));
        counter.start();
    }

    /** Reports the end of one count, with the value reached. */
    public static class Animation extends AnimatorListenerAdapter {
        public interface EndListener {
            void onEnd(int val);
        }

        private final int value;
        private final EndListener listener;

        private Animation(int value, EndListener listener) {
            this.value = value;
            this.listener = listener;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (listener != null)
                listener.onEnd(value);
        }
    }
}
