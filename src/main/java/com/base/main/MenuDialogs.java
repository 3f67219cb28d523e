/*
 * Builds the main-menu dialog: a titled list of three rows, each with a title, a left button and a
 * right button, plus a close button. The constructor fills the row list and the sound panel,
 * bindData stores the layout for the purchase flow and attaches a row binder, and setListener
 * stores the callback and shows the dialog, so the expected call order is createMenu, bindData,
 * then setListener. Row buttons run an action by row index and dismiss without calling the
 * listener. Only the close button (action 2) and a cancel (action 3) reach the listener.
 */
package com.base.main;

import android.content.Context;
import android.view.View;

import com.brivodor.comp.CompAct;
import com.brivodor.sound.SoundAct;
import com.mcu.game.mom.play.game.free.R;

import com.base.main.config.AppConfig;
import core.app.config.ThemeColors;
import app.ads.PurchaseFlow;
import engine.game.tracking.EventLogger;
import engine.kit.screen.base.layout.ScreenLayout;
import engine.kit.panel.base.BaseDialog;
import core.kit.util.tools.AppMarket;
import core.kit.util.tools.Navigator;
import engine.kit.util.helper.PriceBook;
import core.kit.util.tools.StoreLinks;
import engine.kit.util.helper.Strings;
import engine.kit.util.widget.ItemAdapter;
import engine.kit.util.widget.ListBox;
import engine.kit.util.widget.Toaster;
import engine.kit.util.widget.ViewItem;

import java.util.ArrayList;

public class MenuDialogs {

    private MenuDialogs() {
    }

    /**
     * The cancelable flag is handed straight to BaseDialog through the private constructor; this
     * factory is the only way to build a MenuDialog.
     */
    public static MenuDialog createMenu(Context context, boolean cancelable) {
        return new MenuDialog(context, cancelable);
    }

    /**
     * Plain holder for one row: the title shown in the row's middle label and the texts of its
     * left and right buttons.
     */
    public static class MenuItem {
        private String title;
        private String leftLabel;
        private String rightLabel;
        private boolean enabled;

        public MenuItem(String title, String leftLabel, String rightLabel) {
            this.title = title;
            this.leftLabel = leftLabel;
            this.rightLabel = rightLabel;
        }

        public String getLeftLabel() {
            return leftLabel;
        }

        public String getRightLabel() {
            return rightLabel;
        }

        public String getTitle() {
            return title;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setLeftLabel(String leftLabel) {
            this.leftLabel = leftLabel;
        }

        public void setRightLabel(String rightLabel) {
            this.rightLabel = rightLabel;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class MenuDialog extends BaseDialog {

        public interface MenuActionListener {
            void onAction(int action);
        }

        /**
         * List controller bound to listView, using the per-row layout for each entry in items.
         */
        public ListBox.Controller list;
        public ViewItem.Holder mainGroup;
        public ViewItem.Holder titleGroup;
        public ViewItem.Holder closeGroup;
        /**
         * Row order is significant: the position of each item is the index that runLeftAction and
         * runRightAction switch on.
         */
        private ArrayList<MenuItem> items;
        private MenuActionListener listener;
        private SoundPanel.SoundPanelView soundPanel;
        /**
         * Layout handed to the remove-ads purchase; it stays null until bindData runs.
         */
        private ScreenLayout pendingData;

        private MenuDialog(Context context, boolean cancelable) {
            super(context, R.layout.mainbody_diafavor, cancelable);
            list = ListBox.create(context, dialogView, R.id.listView, R.layout.mainbody_diafavor_adapt);
            mainGroup = ViewItem.wrap(context, dialogView, R.id.groMain);
            // The title bar takes its text colour from the current theme and the menu string as
            // its text.
            titleGroup = ViewItem.find(context, dialogView, R.id.groTitle)
                    .setTextColor(ThemeColors.of(context).titleColor())
                    .setBackgroundImage(R.drawable.menu_color1)
                    .setText(Strings.get(context, R.string.menu));
            closeGroup = ViewItem.find(context, dialogView, R.id.groClose)
                    .setStateImages(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        // The dialog is dismissed before the listener hears action 2, so a
                        // listener that reopens a dialog starts from a closed one.
                        @Override
                        public void onClick() {
                            dismiss();
                            notifyListener(2);
                        }
                    });
            items = new ArrayList<MenuItem>();
            // Constructor arguments are title, left label, right label; reordering or inserting
            // rows shifts the index mapping used by the two action methods.
            items.add(new MenuItem(Strings.get(context, R.string.opinion), Strings.get(context, R.string.praise), Strings.get(context, R.string.solve_comp)));
            items.add(new MenuItem(Strings.get(context, R.string.app), Strings.get(context, R.string.more_apps), Strings.get(context, R.string.share)));
            // Unlike the other labels, the right label here is the no-ads price from PriceBook, not
            // a string resource.
            items.add(new MenuItem(Strings.get(context, R.string.no_ads), Strings.get(context, R.string.sound), PriceBook.get(context).getPrice(2990, 3)));
            // The sound panel is built once here and reused; the row 2 left button refreshes its
            // toggles each time before showing it.
            soundPanel = SoundPanel.create(context, true);
        }

        /**
         * A cancel, for example by back or an outside touch when cancelable, reports action 3
         * rather than the close button's 2.
         */
        @Override
        public void onCancel() {
            notifyListener(3);
        }

        /**
         * Stores the layout for the row 2 right button and binds the three rows. If bindData was
         * never called, the purchase gets null.
         */
        public MenuDialog bindData(ScreenLayout data) {
            pendingData = data;
            list.setItems(items).setBinder(new ItemAdapter.Binding.BindListener() {
                @Override
                public void onBind(View v, ArrayList l, final int index) {
                    ViewItem.Holder mainGroup = ViewItem.wrap(context, v, R.id.groMain);
                    ViewItem.Holder lesGroup = ViewItem.find(context, v, R.id.groLes);
                    ViewItem.Holder leftGroup = ViewItem.find(context, v, R.id.groLeft).setClickAnim(3).setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            // The action runs first and the dialog is dismissed afterwards, and
                            // the listener is not told about row button taps.
                            runLeftAction(index);
                            dismiss();
                        }
                    });
                    ViewItem.Holder rightGroup = ViewItem.find(context, v, R.id.groRight).setClickAnim(3).setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            runRightAction(index);
                            dismiss();
                        }
                    });
                    // Rows alternate background by index parity: rows 0 and 2 get the even colour,
                    // row 1 the odd colour.
                    mainGroup.setBackgroundColor(index % 2 == 0 ? ThemeColors.of(context).evenRowColor() : ThemeColors.of(context).oddRowColor());
                    // Labels are read from items at bind time, so changes made through the
                    // MenuItem setters show only after the row is bound again.
                    lesGroup.setText(items.get(index).getTitle());
                    leftGroup.setText(items.get(index).getLeftLabel());
                    rightGroup.setText(items.get(index).getRightLabel());
                }
            });
            return this;
        }

        /**
         * Besides storing the listener this call shows the dialog, so it should come last in the
         * setup chain.
         */
        public MenuDialog setListener(MenuActionListener listener) {
            this.listener = listener;
            show();
            return this;
        }

        /**
         * Row 0 opens the store review page, row 1 the more-apps page, and row 2 the sound panel;
         * any other index does nothing.
         */
        private void runLeftAction(int index) {
            if (index == 0) {
                StoreLinks.of(context).review().launch();
                EventLogger.get(context).logReview();
            } else if (index == 1) {
                // With debug on, row 1 opens SoundAct instead and logs no event.
                if (AppConfig.debug) {
                    Navigator.to(context, SoundAct.class).start();
                } else {
                    // On a restricted market a fixed toast replaces the store link; the more-apps
                    // event is logged in both cases.
                    if (AppMarket.of(context).isRestricted()) {
                        Toaster.make(context, "추천 앱을 준비중입니다. 감사합니다.").show();
                    } else {
                        StoreLinks.of(context).moreApps().launch();
                    }
                    EventLogger.get(context).logMoreApps();
                }
            } else if (index == 2) {
                soundPanel.refreshToggles().show();
            }
        }

        /**
         * Row 0 opens CompAct, row 1 launches a share with a null argument, and row 2 starts the
         * remove-ads purchase with the layout stored by bindData.
         */
        private void runRightAction(int index) {
            if (index == 0) {
                Navigator.to(context, CompAct.class).start();
                EventLogger.get(context).logComplaint();
            } else if (index == 1) {
                StoreLinks.of(context).share(null).launch();
                EventLogger.get(context).logShare();
            } else if (index == 2) {
                PurchaseFlow.create(context).purchaseRemoveAds(pendingData, null);
            }
        }

        /**
         * Listener calls are skipped when setListener was never called, so close and cancel still
         * work without one.
         */
        private void notifyListener(int action) {
            if (listener != null) {
                listener.onAction(action);
            }
        }

    }

}
