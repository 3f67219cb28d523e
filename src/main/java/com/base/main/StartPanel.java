/*
 * Start menu panel with a play button that launches GameAct, a color-cycling settings button that
 * opens a menu dialog, and a list of seven front/back image pairs. The pairs are built in the
 * constructor but reach the list only when bindCarts runs. The settings dialog receives whatever
 * layout setParentLayout stored, which stays null until that setter is called.
 */
package com.base.main;

import android.content.Context;
import android.view.View;

import com.solvetro.act.GameAct;
import com.mcu.game.mom.play.game.free.R;

import engine.game.tracking.EventLogger;
import engine.kit.panel.base.BasePanel;
import engine.kit.screen.base.layout.ScreenLayout;
import core.kit.util.tools.Navigator;
import engine.kit.util.helper.Strings;
import engine.kit.util.widget.ColorCycler;
import engine.kit.util.widget.ItemAdapter;
import engine.kit.util.widget.ListBox;
import engine.kit.util.widget.ViewItem;

import java.util.ArrayList;

public class StartPanel {
    private StartPanel() {
    }

    public static StartPanelView create(Context context, View parent) {
        return new StartPanelView(context, parent);
    }

    /**
     * Mutable pair of drawable resource ids, one for each image in a list row.
     */
    public static class CartItem {
        private int front, back;

        public CartItem(int _front, int _back) {
            front = _front;
            back = _back;
        }

        public int getFront() {
            return front;
        }

        public int getBack() {
            return back;
        }

        public void setFront(int _front) {
            front = _front;
        }

        public void setBack(int _back) {
            back = _back;
        }
    }

    public static class StartPanelView extends BasePanel {
        public ViewItem.Holder playButton, settingButton;
        public ListBox.Controller listAdapter;
        private MenuDialogs.MenuDialog dialog;
        private ScreenLayout parentLayout;
        private StartPanelListener listener;
        private ArrayList<CartItem> carts ;

        private StartPanelView(Context context, View parent) {
            super(context, parent, R.layout.mainbody_start);
            carts = new ArrayList<CartItem>();

            setMode( 1 );
            listAdapter = ListBox.create(context, panelView, R.id.listView, R.layout.mainbody_list_adapt);
            playButton = ViewItem.find(context, panelView, R.id.groStart)
                    .setText(Strings.get(context, R.string.eat_hide)).setClickAnim(3).setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            startGame();
                        }
                    }).setOnLongClick(new ViewItem.Holder.LongClickListener() {
                        @Override
                        public boolean onLongClick() {
                            return true;
                        }
                    });
            settingButton = ViewItem.find(context, panelView, R.id.groSetting)
                            .setClickAnim(3).setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            // Uses the enclosing view's context field, not the constructor
                            // parameter.
                            EventLogger.get(StartPanelView.this.context).logSettingsOpen();
                            // The dialog is assigned right after this listener is registered, so
                            // it exists before any click can reach this line. It is given
                            // parentLayout on every open.
                            dialog.bindData(parentLayout).show();
                        }
                    });
            dialog = MenuDialogs.createMenu(context, true);

            // The cycler starts from menu_color1 with 5.0 and rotates through the three other
            // drawables on the settings button's view.
            ColorCycler.create(context)
                    .setBase(R.drawable.menu_color1, 5.0)
                    .setColors(R.drawable.menu_color2, R.drawable.menu_color3, R.drawable.menu_color4)
                    .start(settingButton.getView());

            // Seven pairs: list position 0 uses cart1 and cart2, and position 6 uses cart13 and
            // cart14.
            carts.add( new CartItem( R.drawable.main_cart1,R.drawable.main_cart2 ));
            carts.add( new CartItem( R.drawable.main_cart3,R.drawable.main_cart4 ));
            carts.add( new CartItem( R.drawable.main_cart5,R.drawable.main_cart6 ));
            carts.add( new CartItem( R.drawable.main_cart7,R.drawable.main_cart8 ));
            carts.add( new CartItem( R.drawable.main_cart9,R.drawable.main_cart10 ));
            carts.add( new CartItem( R.drawable.main_cart11,R.drawable.main_cart12 ));
            carts.add( new CartItem( R.drawable.main_cart13,R.drawable.main_cart14 ));
        }
        private void notifyListener(int code) {
            if (listener != null)
                listener.onAction(code);
        }
        /**
         * Logs the start, then navigates to GameAct with start(1).
         */
        private void startGame() {
            EventLogger.get( context ).logGameStart();
            Navigator.to( context, GameAct.class ).start(1);
        }
        /**
         * Each call sets the items again and installs a new binder. The binder reads carts by
         * position and ignores the dataList argument.
         */
        public void bindCarts() {
            listAdapter.setItems(carts).setBinder(new ItemAdapter.Binding.BindListener() {
                @Override
                public void onBind(View v, ArrayList dataList, int position) {
                    ViewItem.find( context,v,R.id.groImage1 ).setIcon( carts.get(position).getFront() );
                    ViewItem.find( context,v,R.id.groImage2 ).setIcon( carts.get(position).getBack() );

                }
            });
        }
        public StartPanelView setListener(StartPanelListener l) {
            listener = l;
            return this;
        }
        /**
         * Must be called before the settings button is used, or the dialog receives null.
         */
        public void setParentLayout(ScreenLayout parent) {
            parentLayout = parent;
        }
        public interface StartPanelListener {
            void onAction(int _code);
        }
    }
}
