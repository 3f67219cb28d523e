/*
 * Builds frame-animation sequences for a sprite from drawable resources. A static factory creates
 * each SpriteSet through a lazily made outer instance, since SpriteSet is an inner class and needs
 * one. Each set fixes four body frames and two random durations when it is built. playSequence
 * then fills one shared timeline with either the first or the second pair of frames.
 * createAnimation builds a fresh repeating sequence from a fixed frame pair chosen by type.
 */
package app.anim.sprite;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;

import app.core.anim.FrameAnimation;
import common.util.RandomUtil;

import java.util.ArrayList;

public class SpriteEffects {
    private static SpriteEffects instance;

    private SpriteEffects() {
    }

    private SpriteSet newSet(Context context) {
        return new SpriteSet(context);
    }

    /**
     * The outer instance is created once and reused, but every call still returns a new SpriteSet
     * with its own random timings.
     */
    public static SpriteSet create(Context context) {
        if (instance == null) {
            instance = new SpriteEffects();
        }
        return instance.newSet(context);
    }

    public class SpriteSet {

        private Context context;
        /**
         * Reused by playSequence, which clears and refills it on each call, so a sequence returned
         * earlier changes when playSequence runs again.
         */
        private FrameAnimation.Sequence timeline;
        private ArrayList<Integer> bodyArr = new ArrayList<>();
        private ArrayList<Double> timeArr = new ArrayList<>();

        private SpriteSet(Context context) {

            this.context = context;
            this.timeline = FrameAnimation.newSequence();

            bodyArr.add(R.drawable.son_l_1play);
            bodyArr.add(R.drawable.son_l_2play);
            bodyArr.add(R.drawable.son_r_1play);
            bodyArr.add(R.drawable.son_r_2play);

            // Durations are drawn once per set and both pairs share them, giving times [first,
            // second, first, second] that line up with bodyArr index by index.
            double firstTime, secondTime;
            firstTime = RandomUtil.get().between(0.12, 0.3);
            secondTime = RandomUtil.get().between(0.08, 0.2);

            timeArr.add(firstTime);
            timeArr.add(secondTime);
            timeArr.add(firstTime);
            timeArr.add(secondTime);
        }

        public FrameAnimation.Sequence playSequence(int st) {
            timeline.clear();

            // With four entries half is 2, so st 1 adds frames 0 and 1, st 2 adds frames 2 and 3,
            // and any other st returns the cleared, empty timeline.
            int half = timeArr.size()/2;

            if (st == 1) {
                for (int i=0; i<half; i++) {
                    timeline.add(timeArr.get(i), bodyArr.get(i));
                }
            }
            else if (st == 2) {

                for (int i=half; i<timeArr.size(); i++) {

                    timeline.add(timeArr.get(i), bodyArr.get(i));
                }
            }


            return timeline;

        }

        public FrameAnimation.Sequence createAnimation(int ty) {

            FrameAnimation.Sequence animation = FrameAnimation.newSequence();

            // Five passes of two 0.5 frames give ten frames, 5.0 in total; a ty other than 0, 1 or
            // 2 leaves the sequence empty.
            for (int i=0; i<5; i++) {

                if (ty == 0) {
                    animation.add(0.5, R.drawable.son_h1_hide).add(0.5, R.drawable.son_h2_hide);
                }
                else if (ty == 1) {
                    animation.add(0.5, R.drawable.son_h1_book).add(0.5, R.drawable.son_h2_book);
                }
                else if (ty == 2) {
                    animation.add(0.5, R.drawable.son_h1_bird).add(0.5, R.drawable.son_h2_bird);
                }
            }

            return animation;
        }


    }
}
