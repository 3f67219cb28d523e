/*
 * Builds a panel of colored regions whose colors the user cycles and which persist between visits.
 * ColorBodyView registers six groups whose backgrounds are painted and five titles whose text is
 * painted. Each one gets an index in registration order, and that index is the key ColorPrefs uses
 * to store a level and map it to a theme color. Tapping a region advances its level and repaints
 * everything, and the home button resets all levels. ColorStore keeps one outer instance but hands
 * out a new ColorPrefs on every getPrefs call.
 */
package com.brivodor.color;

import android.content.Context;
import android.view.View;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.util.widget.ViewItem;
import engine.kit.panel.base.BasePanel;
import common.prefs.PreferenceStore;
import core.app.config.ThemeColors;

import java.util.ArrayList;

public class ColorViews
{
    private ColorViews() {}

    public static ColorBodyView createBody(Context context, View parentView) {
        return new ColorBodyView(context, parentView);
    }


    //==================================================
    public static class ColorBodyView extends BasePanel
    {
        public ViewItem.Holder homeButton;
        public ViewItem.Holder barTitle;
        public ViewItem.Holder bodyTitle;
        public ViewItem.Holder bot1Title;
        public ViewItem.Holder bot2Title;
        public ViewItem.Holder bot3Title;
        public ViewItem.Holder mainGroup;
        public ViewItem.Holder barGroup;
        public ViewItem.Holder bodyGroup;

        public ViewItem.Holder bot1Group;
        public ViewItem.Holder bot2Group;
        public ViewItem.Holder bot3Group;
        private ColorStore.ColorPrefs prefs;
        private ArrayList<ViewItem.Holder> items;
        private ColorSelectListener listener;


        //==================================================
        private ColorBodyView(final Context context, View parentView) {
            super(context, parentView, R.layout.color_body_center);
            setMode(1);
            // The listener uses items and prefs, which are assigned further down in this
            // constructor. They are read only when the tap happens. Every item is written to level
            // 0, then the text-colored ones are advanced once. After a tap, groups are therefore
            // at level 0 and titles at level 1, and then all are repainted.
            homeButton = ViewItem.find(context, panelView, R.id.groBarHome).setPressFade().setOnClick(new ViewItem.Holder.ClickListener() {
                @Override
                public void onClick() {
                    int itemCount = items.size();
                    for (int i=0 ; i < itemCount ; i++) {
                        prefs.writeLevel(i,0);
                        ViewItem.Holder header = items.get(i);
                        if (header.isTextColored()) {
                            prefs.advance(i);
                        }
                    }
                    refreshAll();
                }
            });

            mainGroup = ViewItem.wrap(context, panelView, R.id.groMain);

            barGroup = ViewItem.wrap(context, panelView, R.id.groBar);
            bodyGroup = ViewItem.wrap(context, panelView, R.id.groBody);
            bot1Group = ViewItem.wrap(context, panelView, R.id.groBot1);
            bot2Group = ViewItem.wrap(context, panelView, R.id.groBot2);
            bot3Group = ViewItem.wrap(context, panelView, R.id.groBot3);

            barTitle = ViewItem.find(context, panelView, R.id.groBarTitle);
            bodyTitle = ViewItem.find(context, panelView, R.id.groBodyTitle);
            bot1Title = ViewItem.find(context, panelView, R.id.groBotTitle1);
            bot2Title = ViewItem.find(context, panelView, R.id.groBotTitle2);
            bot3Title = ViewItem.find(context, panelView, R.id.groBotTitle3);

            // prefs and items must exist before the first registerItem call, which reads
            // items.size() and adds to the list.
            prefs = ColorStore.getPrefs(context);
            items = new ArrayList<>();
            // Registration order fixes the stored keys: mainGroup through bot3Group get indices 0
            // to 5, and barTitle through bot3Title get 6 to 10. Reordering these calls would
            // change which saved color each region shows.
            registerItem(mainGroup, false);
            registerItem(barGroup, false);
            registerItem(bodyGroup, false);
            registerItem(bot1Group, false);
            registerItem(bot2Group, false);
            registerItem(bot3Group, false);

            registerItem(barTitle, true);
            registerItem(bodyTitle, true);
            registerItem(bot1Title, true);
            registerItem(bot2Title, true);
            registerItem(bot3Title, true);
        }


        //==================================================
        private void registerItem(ViewItem.Holder header, boolean textColored) {
            // The index is taken before the add, so it equals the item's position in items. The
            // first item gets 0.
            final int index = items.size();
            header.setIndex(index);
            if (textColored) {
                header.setTextColored(true);
            }
            header.setOnClick(new ViewItem.Holder.ClickListener() {
                @Override
                public void onClick() {
                    // Only this item's level changes, but refreshAll repaints every registered
                    // item.
                    prefs.advance(index);
                    refreshAll();
                }
            });
            items.add(header);
        }


        //==================================================
        private void notifySelected(int index) {
            if (listener != null) {
                listener.onSelect(index);
            }
        }



        //==================================================
        private void refreshItem(ViewItem.Holder header) {
            // Text-colored items take the color on their text and the others on their background.
            // Both look the color up by the index set at registration.
            if (header.isTextColored()) {
                header.setTextColor(prefs.getColor(header.getIndex()));
            }
            else {
                header.setBackgroundColor(prefs.getColor(header.getIndex()));
            }
        }


        //==================================================
        public void refreshAll() {
            // The levels are read from the preferences on every call, so the view reflects all
            // writes made since the last repaint.
            int itemCount = items.size();
            for (int i=0 ; i < itemCount ; i++) {
                ViewItem.Holder header = items.get(i);
                refreshItem(header);
            }
        }


        //==================================================
        public static interface ColorSelectListener {
            void onSelect(int index);
        }
    }


    //==================================================
    public static class ColorStore
    {
        /**
         * Created lazily by getPrefs. ColorPrefs is an inner class, so each ColorPrefs needs an
         * enclosing ColorStore.
         */
        private static ColorStore instance;

        private ColorStore() {}

        private ColorPrefs newPrefs(Context context) {
            return new ColorPrefs(context);
        }

        public static ColorPrefs getPrefs(final Context context) {
            if (instance == null) {
                instance = new ColorStore();
            }
            // Each call returns a new ColorPrefs for the given context. Only the outer ColorStore
            // is shared.
            return instance.newPrefs(context);
        }



        //==================================================
        public class ColorPrefs extends PreferenceStore
        {
            /**
             * Once advanced, a level runs from 1 to 8. Level 0 occurs only for a key never written
             * or one reset by the home button.
             */
            public static final int MAX_LEVEL = 8;

            private ColorPrefs(Context context) {
                super(context);
            }


            private int readLevel(int index) {
                // Index 6 reads key "color6". A key that was never written yields level 0.
                return getInt("color" + index, 0);
            }


            private void writeLevel(int index, int data) {
                putInt("color" + index, data);
            }


            public void advance(int index) {
                int level = readLevel(index) + 1;
                // Advancing past the maximum wraps to 1, not to 0. From 7 the next level is 8, and
                // from 8 it is 1.
                if (level > MAX_LEVEL) {
                    level = 1;
                }
                writeLevel(index, level);
            }


            public int getColor(int index) {
                int level = readLevel(index);
                // The stored level, from 0 to 8, is passed directly to the theme's colorAt.
                return ThemeColors.of(context).colorAt(level);
            }
        }
    }
}
