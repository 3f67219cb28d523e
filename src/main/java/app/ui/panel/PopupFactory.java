/*
 * Builds an anchored popup with a title, a close button, a main group and a refill button. The two
 * factories differ only in whether the popup is created with a shadow. Both pass the anchor
 * holder's view to the view-based constructor, which sets up the base popup and then binds the
 * child views. Close dismisses the popup, while clicks on the main group and the refill button
 * take no action.
 */
package app.ui.panel;

import android.content.Context;
import android.view.View;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.util.widget.ViewItem;
import app.lib.screen.panel.PopupBase;

public class PopupFactory {

    private PopupFactory() {

    }

    public static PopupPanel create(Context context, ViewItem.Holder anchorGroup, int gravity) {

        return new PopupPanel(context, anchorGroup, gravity, false);
    }

    public static PopupPanel createFlagged(Context context, ViewItem.Holder anchorGroup, int gravity) {

        return new PopupPanel(context, anchorGroup, gravity, true);
    }

    public static class PopupPanel extends PopupBase {

        public ViewItem.Holder mainGroup;
        public ViewItem.Holder titleLabel;
        public ViewItem.Holder closeButton;
        public ViewItem.Holder refillButton;
        private PopupListener popupListener;

        private PopupPanel(Context context, ViewItem.Holder anchorGroup, int gravity, boolean withShadow) {
            // Unwraps the holder so the base popup receives a plain View as its anchor.
            this(context, anchorGroup.getView(), gravity, withShadow);
        }

        private PopupPanel(Context context, View anchorView, int gravity, boolean withShadow) {
            super(context, R.layout.testbody_popbase, R.layout.testbody_poptest,
                    anchorView, gravity, withShadow);
            // Must follow the super call, because bindViews reads frameView and contentView from
            // the base popup.
            bindViews();
        }

        public interface PopupListener {

            void onAction(int type);
        }

        /**
         * Delivers only when a listener has been set.
         */
        private void notifyListener(int what) {
            if (popupListener != null) {
                popupListener.onAction(what);
            }
        }

        private void bindViews() {

            // The title and the close button come from frameView, while the main group and the
            // refill button come from contentView.
            titleLabel = ViewItem.find(context, frameView, R.id.groTitle).setTitleStyle();

            closeButton = ViewItem.find(context, frameView, R.id.groClose)
                    .setOnClick(new ViewItem.Holder.ClickListener() {

                        @Override
                        public void onClick() {
                            dismiss();
                        }
                    });

            mainGroup = ViewItem.wrap(context, contentView, R.id.groMain)
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {

                        }
                    });
            titleLabel.setText("골드 충전");

            refillButton = ViewItem.find(context, contentView, R.id.groRefill)
                    .setOnClick(new ViewItem.Holder.ClickListener() {

                        @Override
                        public void onClick() {
                        }
                    });
        }

        public PopupPanel setListener(PopupListener listener) {
            popupListener = listener;
            return this;
        }

        /**
         * Only returns the panel for chaining and takes no other action here.
         */
        public PopupPanel show() {

            return this;
        }
    }
}
