package core.game.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;

import engine.kit.util.widget.ViewItem;

/** Shows a view by zooming it in from nothing to its full size. */
public class ZoomAnimator {
    private ZoomAnimator() {
    }

    public static ZoomAnimator of(Context context) {
        return new ZoomAnimator();
    }

    /** Zooms the holder's view in over the given seconds; onEnd (may be null) hears the end. */
    public void play(ViewItem.Holder holder, double seconds, Runner.OnEnd onEnd) {
        View view = holder.show().getView();
        ObjectAnimator zoom = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f));
        zoom.setDuration((long) (seconds * 1000));
        zoom.addListener(new Runner(view.getId(), onEnd));
        zoom.start();
    }

    /** Reports the end of one animation to its OnEnd, with the animated view's id. */
    public static class Runner extends AnimatorListenerAdapter {
        public interface OnEnd {
            void onEnd(int viewId);
        }

        private final int viewId;
        private final OnEnd onEnd;

        Runner(int viewId, OnEnd onEnd) {
            this.viewId = viewId;
            this.onEnd = onEnd;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (onEnd != null)
                onEnd.onEnd(viewId);
        }
    }
}
