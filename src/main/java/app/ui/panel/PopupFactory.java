package app.ui.panel;

import android.content.Context;
import android.view.View;

import com.mcu.game.mom.play.game.free.R;

import app.lib.kit.view.ViewBinder;
import app.lib.screen.panel.PopupBase;

/**
 * create and createFlagged differ only in the withShadow flag.
 */
public class PopupFactory {

    private PopupFactory() {

    }

    public static PopupPanel create(Context context, ViewBinder.Item anchorGroup, int gravity) {

        return new PopupPanel(context, anchorGroup, gravity, false);
    }

    public static PopupPanel createFlagged(Context context, ViewBinder.Item anchorGroup, int gravity) {

        return new PopupPanel(context, anchorGroup, gravity, true);
    }

    public static class PopupPanel extends PopupBase {

        public ViewBinder.Item mainGroup;
        public ViewBinder.Item titleLabel;
        public ViewBinder.Item closeButton;
        public ViewBinder.Item refillButton;
        private PopupListener popupListener;

        /**
         * Unwraps the anchor's view, so anchorGroup must be non-null.
         */
        private PopupPanel(Context context, ViewBinder.Item anchorGroup, int gravity, boolean withShadow) {
            this(context, anchorGroup.getView(), gravity, withShadow);
        }

        /**
         * bindViews reads frameView and contentView from the base class, so it must run after
         * super().
         */
        private PopupPanel(Context context, View anchorView, int gravity, boolean withShadow) {
            super(context, R.layout.testbody_popbase, R.layout.testbody_poptest,
                    anchorView, gravity, withShadow);
            bindViews();
        }

        public interface PopupListener {

            void onAction(int type);
        }

        /**
         * The listener is optional; without one, the action is dropped.
         */
        private void notifyListener(int what) {
            if (popupListener != null) {
                popupListener.onAction(what);
            }
        }

        /**
         * The title and close button are looked up in frameView, and the main group and refill
         * button in contentView. Close dismisses without notifying the listener.
         */
        private void bindViews() {

            titleLabel = ViewBinder.text(context, frameView, R.id.groTitle, R.id.textTitle).titleStyle();

            closeButton = ViewBinder.button(context, frameView, R.id.groClose, R.id.btnClose)
                    .setOnClick(new ViewBinder.Item.ClickListener() {

                        @Override
                        public void onClick() {
                            dismiss();
                        }
                    });

            mainGroup = ViewBinder.group(context, contentView, R.id.groMain)
                    .setOnClick(new ViewBinder.Item.ClickListener() {
                        @Override
                        public void onClick() {

                        }
                    });
            titleLabel.setText("골드 충전");

            refillButton = ViewBinder.button(context, contentView, R.id.groRefill, R.id.btnRefill)
                    .setOnClick(new ViewBinder.Item.ClickListener() {

                        @Override
                        public void onClick() {
                        }
                    });
        }

        public PopupPanel setListener(PopupListener listener) {
            popupListener = listener;
            return this;
        }

        public PopupPanel show() {

            return this;
        }
    }
}
