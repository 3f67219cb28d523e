package com.base.main;

import android.content.Context;
import android.view.View;

import com.brivodor.comp.CompAct;
import com.brivodor.sound.SoundAct;
import com.mcu.game.mom.play.game.free.R;

import core.app.config.AppFlags;
import core.app.config.ThemeColors;
import app.ads.PurchaseFlow;
import core.game.tracking.Tracker;
import core.kit.screen.base.Products;
import core.kit.ui.panel.DialogPanel;
import core.kit.util.tools.AppMarket;
import core.kit.util.tools.Navigator;
import core.kit.util.tools.Numbers;
import core.kit.util.tools.StoreLinks;
import core.kit.util.tools.Strings;
import core.kit.util.view.Adapters;
import core.kit.util.view.ListBinder;
import core.kit.util.view.Toasts;
import core.kit.util.view.ViewGroups;

import java.util.ArrayList;

/**
 * Builds the main menu dialog. The row index decides what each of a row's two buttons does.
 */
public class MenuDialogs {

    private MenuDialogs() {
    }

    /**
     * The constructor is private, so dialogs come only from here. The dialog is not shown until
     * setListener is called.
     */
    public static MenuDialog createMenu(Context context, boolean cancelable) {
        return new MenuDialog(context, cancelable);
    }

    /**
     * One menu row: a title plus the labels of its left and right buttons. The enabled flag starts
     * false.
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

    public static class MenuDialog extends DialogPanel {

        public interface MenuActionListener {
            void onAction(int action);
        }

        public ListBinder.Binder list;
        public ViewGroups.Group mainGroup;
        public ViewGroups.Group titleGroup;
        public ViewGroups.Group closeGroup;
        private ArrayList<MenuItem> items;
        private MenuActionListener listener;
        private SoundPanel.SoundPanelView menuPanel;
        private Products.Product pendingData;

        private MenuDialog(Context context, boolean cancelable) {
            super(context, R.layout.mainbody_diafavor, cancelable);
            list = ListBinder.create(context, mRoot, R.id.listView, R.layout.mainbody_diafavor_adapt);
            mainGroup = ViewGroups.wrap(context, mRoot, R.id.groMain);
            titleGroup = ViewGroups.wrapGroup(context, mRoot, R.id.groTitle)
                    .textColor(ThemeColors.of(context).titleColor())
                    .backgroundRes(R.drawable.menu_color1)
                    .text(Strings.get(context, R.string.menu));
            closeGroup = ViewGroups.wrapGroup(context, mRoot, R.id.groClose)
                    .pressedBackground(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
                    .click(new ViewGroups.Group.OnClick() {
                        @Override
                        public void onClick() {
                            // Dismisses first, then reports action 2. A cancel reports action 3
                            // instead (see onCancel).
                            dismiss();
                            notifyListener(2);
                        }
                    });
            // Row order fixes the action index: 0 opinion, 1 apps, 2 no-ads. runLeftAction and
            // runRightAction switch on these indices, so reordering rows must be matched there.
            items = new ArrayList<MenuItem>();
            items.add(new MenuItem(Strings.get(context, R.string.opinion), Strings.get(context, R.string.praise), Strings.get(context, R.string.solve_comp)));
            items.add(new MenuItem(Strings.get(context, R.string.app), Strings.get(context, R.string.more_apps), Strings.get(context, R.string.share)));
            // Unlike the other labels, the right label here is a number formatted by Numbers, not
            // a string resource.
            items.add(new MenuItem(Strings.get(context, R.string.no_ads), Strings.get(context, R.string.sound), Numbers.of(context).format(2990, 3)));
            menuPanel = SoundPanel.create(context, true);
        }

        @Override
        public void onCancel() {
            notifyListener(3);
        }

        /**
         * Stores the product for the row 2 right button and binds the three rows. If bindData was
         * never called, the purchase gets null.
         */
        public MenuDialog bindData(Products.Product data) {
            pendingData = data;
            list.items(items).bind(new Adapters.Adapter.ItemBinder() {
                @Override
                public void onBind(View v, ArrayList l, final int index) {
                    ViewGroups.Group mainGroup = ViewGroups.wrap(mContext, v, R.id.groMain);
                    ViewGroups.Group lesGroup = ViewGroups.wrapGroup(mContext, v, R.id.groLes);
                    ViewGroups.Group leftGroup = ViewGroups.wrapGroup(mContext, v, R.id.groLeft).clickEffect(3).click(new ViewGroups.Group.OnClick() {
                        @Override
                        public void onClick() {
                            // Row buttons run their action, then dismiss. No listener action is
                            // reported for them.
                            runLeftAction(index);
                            dismiss();
                        }
                    });
                    ViewGroups.Group rightGroup = ViewGroups.wrapGroup(mContext, v, R.id.groRight).clickEffect(3).click(new ViewGroups.Group.OnClick() {
                        @Override
                        public void onClick() {
                            runRightAction(index);
                            dismiss();
                        }
                    });
                    // Rows alternate color by index parity: rows 0 and 2 get the even color, row 1
                    // the odd color.
                    mainGroup.backgroundColor(index % 2 == 0 ? ThemeColors.of(mContext).evenRowColor() : ThemeColors.of(mContext).oddRowColor());
                    lesGroup.text(items.get(index).getTitle());
                    leftGroup.text(items.get(index).getLeftLabel());
                    rightGroup.text(items.get(index).getRightLabel());
                }
            });
            return this;
        }

        /**
         * Also shows the dialog, so this belongs at the end of a setup chain.
         */
        public MenuDialog setListener(MenuActionListener listener) {
            this.listener = listener;
            show();
            return this;
        }

        private void runLeftAction(int index) {
            if (index == 0) {
                StoreLinks.of(mContext).review().launch();
                Tracker.of(mContext).trackReview();
            } else if (index == 1) {
                // In dev mode the apps button opens SoundAct and is not tracked. Otherwise it is
                // tracked whether the store opens or the restricted-market toast shows.
                if (AppFlags.devMode) {
                    Navigator.to(mContext, SoundAct.class).start();
                } else {
                    if (AppMarket.of(mContext).isRestricted()) {
                        Toasts.make(mContext, "추천 앱을 준비중입니다. 감사합니다.").show();
                    } else {
                        StoreLinks.of(mContext).moreApps().launch();
                    }
                    Tracker.of(mContext).trackMoreApps();
                }
            } else if (index == 2) {
                // Toggles are refreshed on every open, before the panel appears.
                menuPanel.refreshToggles().show();
            }
        }

        private void runRightAction(int index) {
            if (index == 0) {
                Navigator.to(mContext, CompAct.class).start();
                Tracker.of(mContext).trackComplaint();
            } else if (index == 1) {
                StoreLinks.of(mContext).share(null).launch();
                Tracker.of(mContext).trackShare();
            } else if (index == 2) {
                // Buys whatever bindData stored at click time.
                PurchaseFlow.create(mContext).purchase(pendingData, null);
            }
        }

        /**
         * The listener is optional. Without one, close and cancel only dismiss.
         */
        private void notifyListener(int action) {
            if (listener != null) {
                listener.onAction(action);
            }
        }

    }

}
