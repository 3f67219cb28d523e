package app.ui.panel;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;

import app.lib.kit.view.ViewBinder;
import app.lib.screen.panel.DialogPanel;
import app.style.color.Palette;

/**
 * create and createFlagged differ only in the flag passed to the dialog.
 */
public class RewardFactory {

    private RewardFactory() {
    }

    public static RewardPanel create(Context context) {
        return new RewardPanel(context, false);
    }

    public static RewardPanel createFlagged(Context context) {
        return new RewardPanel(context, true);
    }

    public static class RewardPanel extends DialogPanel {

        public ViewBinder.Item rootGroup;
        public ViewBinder.Item bodyGroup;
        public ViewBinder.Item rankGroup;
        public ViewBinder.Item mainGroup;
        public ViewBinder.Item titleGroup;
        public ViewBinder.Item yesButton;
        public ViewBinder.Item scoreNowGroup;
        public ViewBinder.Item scoreBestGroup;
        private RewardListener rewardListener;

        /**
         * Built from testbody_diareward. Every text takes the palette's text colour.
         */
        private RewardPanel(Context context, boolean flag) {
            super(context, R.layout.testbody_diareward, flag);

            mainGroup = ViewBinder.group(context, root, R.id.groMain);
            titleGroup = ViewBinder.text(context, root, R.id.groTitle, R.id.textTitle)
                    .textColor(Palette.of(context).textColor());

            bodyGroup = ViewBinder.text(context, root, R.id.groBody, R.id.textBody)
                    .textColor(Palette.of(context).textColor());

            scoreNowGroup = ViewBinder.textButton(context, root, R.id.groScoreNow, R.id.textScoreNow, R.id.btnScoreNow)
                    .textColor(Palette.of(context).textColor());

            scoreBestGroup = ViewBinder.textButton(context, root, R.id.groScoreBest, R.id.textScoreBest, R.id.btnScoreBest)
                    .textColor(Palette.of(context).textColor());

            rankGroup = ViewBinder.textButton(context, root, R.id.groRank, R.id.textRank, R.id.btnRank)
                    .textColor(Palette.of(context).textColor());

            yesButton = ViewBinder.text(context, root, R.id.groYes, R.id.textYes);
            // The yes button reports action 1 but does not dismiss, so the listener has to close
            // the dialog if that is wanted.
            yesButton.corner(4).pressEffect().background(Palette.of(context).primaryColor()).setOnClick(new ViewBinder.Item.ClickListener() {

                @Override
                public void onClick() {
                    notifyListener(1);
                }
            });

        }

        /**
         * The listener is optional; without one, the action is dropped.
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
         * Sets a fixed title and hides the body but does not display the dialog; showWith does
         * that.
         */
        public RewardPanel showResult() {

            titleGroup.setText("멋진 게임이었어요");

            bodyGroup.hide();

            return this;
        }



        /**
         * The listener is set before show(), so the first tap already reaches it.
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
