/*
 * Starts a half-second fade-and-grow animation on a holder's view. A new object is returned per
 * call, and the context is unused.
 */
package core.game.anim;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import engine.kit.util.widget.ViewItem;

/** Pops views in (fade and grow) when they are first drawn. */
public class ViewAnimator {
    private ViewAnimator() {
    }

    public static ViewAnimator get(Context context) {
        return new ViewAnimator();
    }

    public ViewAnimator apply(ViewItem.Holder holder) {
        // true makes the children share the set's interpolator.
        AnimationSet pop = new AnimationSet(true);
        pop.addAnimation(new AlphaAnimation(0f, 1f));
        // Pivots at half the view's own width and height, so the view grows from its centre.
        pop.addAnimation(new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        // A duration set on the AnimationSet applies to both children.
        pop.setDuration(500);
        holder.getView().startAnimation(pop);
        return this;
    }
}
