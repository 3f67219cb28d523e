/*
 * Sets up the typing panel: it finds the TextTyping view and the gift button, creates a reward
 * dialog, styles the button and starts background music as soon as the panel is built. pauseSound
 * and resumeSound pause and resume that music for the host's lifecycle. bindModel keeps the latest
 * non-null model and, on status 8 or 9, shows a reward ad through the dialog with that status.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.View;

import com.solvetro.alpha.GameStage;
import com.solvetro.alpha.TextTyping;
import com.brivodor.sound.SoundManager;
import com.mcu.game.mom.play.game.free.R;

import game.progress.GiftScheduler;
import engine.game.style.FontApplier;
import engine.kit.panel.base.BasePanel;
import core.kit.util.tools.IntMatch;
import core.kit.util.tools.Messages;
import engine.kit.util.helper.Strings;
import engine.kit.util.widget.Toaster;
import engine.kit.util.widget.ViewItem;
import app.game.flow.EventHub;

public class TypingPanels {

    private TypingPanels() {
    }

    public static TypingPanel create(Context context, View view) {
        return new TypingPanel(context, view);
    }

    public static class TypingPanel extends BasePanel {

        public interface TypingEventListener {
            void onEvent(int type, String text, GameStage stage);
        }

        private EventHub.EventBuilder model;
        private TypingEventListener listener;
        private RewardDialogFactory.RewardDialog rewardDialog;

        public TextTyping typingText;
        public ViewItem.Holder giftButton;

        private TypingPanel(Context context, View view) {
            super(context, view, R.layout.gamebody_alpha);
            typingText = panelView.findViewById(R.id.textTyping);
            giftButton = ViewItem.find(context, panelView, R.id.groGift)
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            // If the GiftHour3 timer is claimable, it is marked received with
                            // false; otherwise a toast shows its remaining time followed by the
                            // time_left string.
                            if (GiftScheduler.getGiftTimer(context, GiftScheduler.GiftType.GiftHour3).isClaimable()) {
                                GiftScheduler.getGiftTimer(context, GiftScheduler.GiftType.GiftHour3).markReceived(false);
                            } else {
                                Toaster.make(context, GiftScheduler.getGiftTimer(context, GiftScheduler.GiftType.GiftHour3).getRemainingTime() + Strings.get(context, R.string.time_left)).show();
                            }
                        }
                    });
            // The reward dialog is created once, with false, and reused for every status 8 or 9.
            rewardDialog = RewardDialogFactory.create(context, false);
            FontApplier.of(context).styleText(giftButton);
            // Playback starts in the constructor, so building a panel starts the music before any
            // model is bound.
            SoundManager.of(context).playMusic();
        }

        public void pauseSound() {
            SoundManager.of(context).pauseMusic();
        }

        public void resumeSound() {
            SoundManager.of(context).resumeMusic();
        }

        public void bindModel(int status, EventHub.EventBuilder model) {
            // A null model is ignored and the previous model kept.
            if (model == null) {
                return;
            }
            this.model = model;
            // Statuses 8 and 9 make the same call and pass the status through, so the dialog
            // receives which one triggered it.
            if (IntMatch.of(status).isOneOf(8)) {
                rewardDialog.showRewardAd(model, status);
            }
            if (IntMatch.of(status).isOneOf(9)) {
                rewardDialog.showRewardAd(model, status);
            }
        }

        public TypingPanel setMessage(String message) {
            // The message goes straight to Messages.handle, and the panel is returned for
            // chaining.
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
         * Events are dropped when no listener has been set.
         */
        private void dispatchEvent(int event, String text, GameStage stage) {
            if (listener != null) {
                listener.onEvent(event, text, stage);
            }
        }

    }
}
