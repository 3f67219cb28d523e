package com.solvetro.act;

import android.content.Context;
import android.view.View;

import com.solvetro.alpha.GameStage;
import com.solvetro.alpha.TextTyping;
import com.brivodor.sound.SoundManager;
import com.mcu.game.mom.play.game.free.R;

import game.progress.GiftScheduler;
import core.game.style.TextStyler;
import core.kit.ui.panel.BodyPanel;
import core.kit.util.tools.IntMatch;
import core.kit.util.tools.Messages;
import core.kit.util.tools.Strings;
import core.kit.util.view.Toasts;
import core.kit.util.view.ViewGroups;
import core.play.flow.GameEvents;

public class TypingPanels {

    private TypingPanels() {
    }

    public static TypingPanel create(Context context, View view) {
        return new TypingPanel(context, view);
    }

    /**
     * Top panel holding the typing text, the gift button and background music. Music starts as
     * soon as the panel is constructed.
     */
    public static class TypingPanel extends BodyPanel {

        public interface TypingEventListener {
            void onEvent(int type, String text, GameStage stage);
        }

        private GameEvents.EventBuilder model;
        private TypingEventListener listener;
        private RewardDialogFactory.RewardDialog soundController;

        public TextTyping typingText;
        public ViewGroups.Group giftButton;

        private TypingPanel(Context context, View view) {
            super(context, view, R.layout.gamebody_alpha);
            typingText = (TextTyping) mRoot.findViewById(R.id.textTyping);
            giftButton = ViewGroups.wrapGroup(mContext, mRoot, R.id.groGift)
                    .click(new ViewGroups.Group.OnClick() {
                        @Override
                        public void onClick() {
                            // Uses the GiftHour3 timer. When ready, the gift is received with
                            // false. Otherwise a toast shows the remaining text followed by the
                            // time_left string.
                            if (GiftScheduler.getGiftTimer(mContext, GiftScheduler.GiftType.GiftHour3).isReady()) {
                                GiftScheduler.getGiftTimer(mContext, GiftScheduler.GiftType.GiftHour3).receive(false);
                            } else {
                                Toasts.make(mContext, GiftScheduler.getGiftTimer(mContext, GiftScheduler.GiftType.GiftHour3).remainingText() + Strings.get(mContext, R.string.time_left)).show();
                            }
                        }
                    });
            soundController = RewardDialogFactory.create(mContext, false);
            TextStyler.of(mContext).styleText(giftButton);
            SoundManager.of(mContext).playMusic();
        }

        public void pauseSound() {
            SoundManager.of(mContext).pauseMusic();
        }

        public void resumeSound() {
            SoundManager.of(mContext).resumeMusic();
        }

        /**
         * A null model is ignored and the previous one is kept. Statuses 8 and 9 both show the
         * reward ad and pass the status through.
         */
        public void bindModel(int status, GameEvents.EventBuilder model) {
            if (model == null) {
                return;
            }
            this.model = model;
            if (IntMatch.of(status).isOneOf(8)) {
                soundController.showRewardAd(model, status);
            }
            if (IntMatch.of(status).isOneOf(9)) {
                soundController.showRewardAd(model, status);
            }
        }

        public TypingPanel setMessage(String message) {
            Messages.handle(message);
            return this;
        }

        public TypingPanel setListener(TypingEventListener listener) {
            this.listener = listener;
            return this;
        }

        public void onShow() {
        }

        public void onHide() {
        }

        public void onReset() {
        }

        /**
         * The listener is optional; events are dropped without one.
         */
        private void dispatchEvent(int event, String text, GameStage stage) {
            if (listener != null) {
                listener.onEvent(event, text, stage);
            }
        }

    }
}
