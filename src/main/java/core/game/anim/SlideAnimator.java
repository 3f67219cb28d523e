package core.game.anim;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import engine.kit.util.widget.ViewItem;

/** Shows a view by sliding it in from the right edge of the screen. */
public class SlideAnimator {
    private SlideAnimator() {
    }

    public static SlideAnimator of(Context context) {
        return new SlideAnimator();
    }

    public void play(ViewItem.Holder holder, double seconds, Runner.OnEnd onEnd) {
        View view = holder.show().getView();
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                view.getResources().getDisplayMetrics().widthPixels, 0f);
        slide.setDuration((long) (seconds * 1000));
        slide.addListener(new Runner(view.getId(), onEnd));
        slide.start();
    }

    /** The end report of ZoomAnimator, its OnEnd included. */
    public static class Runner extends ZoomAnimator.Runner {
        private Runner(int viewId, OnEnd onEnd) {
            super(viewId, onEnd);
        }
    }
}
