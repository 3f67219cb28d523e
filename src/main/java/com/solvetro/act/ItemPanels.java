/*
 * Manages three item buttons, Speed, Heart and Item, mapped to hint positions 0, 1 and 2. Each
 * button starts hidden and disabled. bindModel with status 2 slides all three in, and at the end
 * of each slide refreshItem enables a button and colours it active only if the hint store has a
 * hint at its position. A tap on an enabled button spends a hint, shows the count greyed out,
 * disables the button and tells the listener the position. A tap on a disabled button only plays a
 * sound.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.View;

import com.brivodor.sound.SoundManager;
import com.mcu.game.mom.play.game.free.R;

import core.app.config.ThemeColors;
import core.game.anim.SlideAnimator;
import game.progress.HintHolder;
import engine.game.style.FontApplier;
import engine.kit.panel.base.BasePanel;
import core.kit.util.tools.IntMatch;
import engine.kit.util.widget.ViewItem;
import app.game.flow.EventHub;

public class ItemPanels {

    private ItemPanels() {
    }

    public static ItemPanel create(Context context, View v) {
        return new ItemPanel(context, v);
    }

    public static class ItemPanel extends BasePanel {

        public interface ItemListener {
            void onItemSelected(int pos);
        }

        public ViewItem.Holder speedGroup;
        public ViewItem.Holder heartGroup;
        public ViewItem.Holder itemGroup;

        private EventHub.EventBuilder model;
        private ItemListener listener;

        private ItemPanel(Context context, View v) {
            super(context, v, R.layout.gamebody_item);
            // Hiding and disabling first means any tap before the slide-in ends falls through to
            // useItem's disabled branch.
            speedGroup = ViewItem.find(context, panelView, R.id.groSpeed).hide().setEnabled(false)
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            useItem(speedGroup, "Speed", 0);
                        }
                    });
            heartGroup = ViewItem.find(context, panelView, R.id.groHeart).hide().setEnabled(false)
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            useItem(heartGroup, "Heart", 1);
                        }
                    });
            itemGroup = ViewItem.find(context, panelView, R.id.groItem).hide().setEnabled(false)
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            useItem(itemGroup, "Item", 2);
                        }
                    });
            FontApplier.of(context).styleText(speedGroup).styleSubText(speedGroup).styleText(heartGroup).styleSubText(heartGroup).styleText(itemGroup).styleSubText(itemGroup);
        }

        private void notifyListener(int pos) {
            if (listener != null) {
                listener.onItemSelected(pos);
            }
        }

        private void useItem(ViewItem.Holder group, String title, int pos) {
            // The holder's enabled flag is the only guard: refreshItem sets it true, and this
            // branch sets it false after one use.
            if (group.isEnabled()) {
                // Position 0 plays sound 0 and position 1 plays sound 12; position 2 spends its
                // hint without a sound.
                if (pos == 0) {
                    SoundManager.of(context).play(0);
                } else if (pos == 1) {
                    SoundManager.of(context).play(12);
                }
                // The subtext is read after useHint, so it shows the count left after this use.
                HintHolder.getHintStore(context).useHint(pos);
                group.setText(title)
                        .setSubText("" + HintHolder.getHintStore(context).getHintCount(pos))
                        .setTextColor(ThemeColors.of(context).inactiveColor())
                        .setSubTextColor(ThemeColors.of(context).inactiveColor())
                        .setEnabled(false);
                // The listener hears the position only after the hint is spent and the button
                // disabled.
                notifyListener(pos);
            } else {
                // Tapping a disabled button plays sound 5 and changes nothing else.
                SoundManager.of(context).play(5);
            }
        }

        /**
         * Only the has-hint branch sets enabled; the no-hint branch greys the labels and leaves
         * the enabled flag as it was.
         */
        private void refreshItem(ViewItem.Holder group, String title, int pos) {
            if (HintHolder.getHintStore(context).hasHint(pos)) {
                group.setText(title)
                        .setSubText(HintHolder.getHintStore(context).getHintCount(pos) + "")
                        .setTextColor(ThemeColors.of(context).activeColor())
                        .setSubTextColor(ThemeColors.of(context).activeColor())
                        .setEnabled(true);
            } else {
                group.setText(title)
                        .setSubText(HintHolder.getHintStore(context).getHintCount(pos) + "")
                        .setTextColor(ThemeColors.of(context).inactiveColor())
                        .setSubTextColor(ThemeColors.of(context).inactiveColor());
            }
        }

        public ItemPanel setListener(ItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A null model is ignored and the previous model kept; of the statuses, only 2 does
         * anything here, starting the slide-in.
         */
        public void bindModel(int status, EventHub.EventBuilder model) {
            if (model == null) {
                return;
            }
            this.model = model;
            IntMatch.of(status).isOneOf(1);
            if (IntMatch.of(status).isOneOf(2)) {
                animateItems();
            }
            IntMatch.of(status).isOneOf(3);
            IntMatch.of(status).isOneOf(4, 6);
            IntMatch.of(status).isOneOf(5);
        }

        /**
         * The three slides start together, each with duration 0.3, and each button is refreshed
         * independently when its own slide ends.
         */
        public void animateItems() {
            SlideAnimator.of(context).play(speedGroup, 0.3, new SlideAnimator.Runner.OnEnd() {
                @Override
                public void onEnd(int i1) {
                    refreshItem(speedGroup, "Speed", 0);
                }
            });
            SlideAnimator.of(context).play(heartGroup, 0.3, new SlideAnimator.Runner.OnEnd() {
                @Override
                public void onEnd(int i1) {
                    refreshItem(heartGroup, "Heart", 1);
                }
            });
            SlideAnimator.of(context).play(itemGroup, 0.3, new SlideAnimator.Runner.OnEnd() {
                @Override
                public void onEnd(int i1) {
                    refreshItem(itemGroup, "Item", 2);
                }
            });
        }

    }

}
