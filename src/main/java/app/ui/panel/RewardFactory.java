/*
 * Builds a modal result dialog with a title, a body, current score, best score and rank fields,
 * and a single confirm button. The constructor inflates the layout, sets or clears window dimming,
 * applies the theme text color to each text field, and wires the button to report action 1.
 * showResult sets the closing title and hides the body. showWith sets the listener and then shows
 * the dialog.
 */
package app.ui.panel;

import android.content.Context;
import android.view.WindowManager;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.util.widget.ViewItem;
import engine.kit.panel.base.BaseDialog;
import core.app.config.ThemeColors;

public class RewardFactory {

    private RewardFactory() {
    }

    public static RewardPanel create(Context context) {
        return new RewardPanel(context, false);
    }

    public static RewardPanel createFlagged(Context context) {
        return new RewardPanel(context, true);
    }

    public static class RewardPanel extends BaseDialog {

        public ViewItem.Holder rootGroup;
        public ViewItem.Holder bodyGroup;
        public ViewItem.Holder rankGroup;
        public ViewItem.Holder mainGroup;
        public ViewItem.Holder titleGroup;
        public ViewItem.Holder yesButton;
        public ViewItem.Holder scoreNowGroup;
        public ViewItem.Holder scoreBestGroup;
        private RewardListener rewardListener;

        private RewardPanel(Context context, boolean flag) {
            super(context, R.layout.testbody_diareward, true);
            // With FLAG_DIM_BEHIND as the mask, this sets dimming when flag is true and clears it
            // when flag is false.
            getWindow().setFlags(flag ? WindowManager.LayoutParams.FLAG_DIM_BEHIND : 0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            mainGroup = ViewItem.wrap(context, dialogView, R.id.groMain);
            titleGroup = ViewItem.find(context, dialogView, R.id.groTitle)
                    .setTextColor(ThemeColors.of(context).textColor());

            bodyGroup = ViewItem.find(context, dialogView, R.id.groBody)
                    .setTextColor(ThemeColors.of(context).textColor());

            scoreNowGroup = ViewItem.find(context, dialogView, R.id.groScoreNow)
                    .setTextColor(ThemeColors.of(context).textColor());

            scoreBestGroup = ViewItem.find(context, dialogView, R.id.groScoreBest)
                    .setTextColor(ThemeColors.of(context).textColor());

            rankGroup = ViewItem.find(context, dialogView, R.id.groRank)
                    .setTextColor(ThemeColors.of(context).textColor());

            yesButton = ViewItem.find(context, dialogView, R.id.groYes);
            // The confirm click notifies with 1 but does not dismiss, so closing the dialog is
            // left to the listener.
            yesButton.setCorner(4).setPressFade().setBackgroundColor(ThemeColors.of(context).primaryColor()).setOnClick(new ViewItem.Holder.ClickListener() {

                @Override
                public void onClick() {
                    notifyListener(1);
                }
            });

        }

        /**
         * Delivers only when a listener has been set.
         */
        private void notifyListener(int what) {

            if (rewardListener != null) {
                rewardListener.onAction(what);
            }
        }

        public RewardPanel setListener(RewardListener listener) {
            rewardListener = listener;
            return this;
        }

        /**
         * Returns the panel without showing it, so it can be chained with showWith.
         */
        public RewardPanel showResult() {

            titleGroup.setText("멋진 게임이었어요");

            bodyGroup.hide();

            return this;
        }



        /**
         * The listener is set before show, so a click made right after the dialog appears is
         * already delivered.
         */
        public RewardPanel showWith(RewardListener listener) {

            setListener(listener);

            show();

            return this;
        }

        public interface RewardListener {

            public void onAction(int what);
        }
    }
}
