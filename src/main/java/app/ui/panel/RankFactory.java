/*
 * Builds a modal ranking dialog with a title, a list and one or two buttons, colored from
 * ThemeColors. The constructor inflates the layout, sets or clears dimming behind the window, and
 * wires both buttons to close the dialog and report which one was pressed. Callers fill the dialog
 * with bind and then call setListener, which also shows it. RankData is a chainable holder for one
 * ranking row.
 */
package app.ui.panel;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.mcu.game.mom.play.game.free.R;

import common.util.StringUtil;
import engine.kit.util.widget.ItemAdapter;
import engine.kit.util.widget.ListBox;
import engine.kit.util.widget.ViewItem;
import core.app.config.ThemeColors;
import engine.kit.panel.base.BaseDialog;

import java.util.ArrayList;

public class RankFactory {

    private RankFactory() {
    }

    public static RankPanel create(Context context) {
        return new RankPanel(context, false);
    }

    public static RankPanel createFlagged(Context context) {
        return new RankPanel(context, true);
    }

    public static class RankPanel extends BaseDialog {

        public ListBox.Controller listView;
        public ViewItem.Holder barGroup;
        public ViewItem.Holder listGroup;
        public ViewItem.Holder mainGroup;
        public ViewItem.Holder titleGroup;
        public ViewItem.Holder firstButton;
        public ViewItem.Holder secondButton;
        private ArrayList<String> data;
        private RankListener rankListener;

        private RankPanel(Context context, boolean withShadow) {

            super(context, R.layout.mainbody_diarank, true);
            // Window.setFlags with FLAG_DIM_BEHIND as the mask sets that flag when withShadow is
            // true and clears it otherwise, leaving other window flags as they were.
            getWindow().setFlags(withShadow ? WindowManager.LayoutParams.FLAG_DIM_BEHIND : 0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            listView = ListBox.create(context, dialogView, R.id.listView, R.layout.mainbody_diarank_adapt);

            listGroup = ViewItem.wrap(context, dialogView, R.id.groList);
            mainGroup = ViewItem.wrap(context, dialogView, R.id.groMain).setBackgroundColor(ThemeColors.of(context).mainColor());
            barGroup = ViewItem.wrap(context, dialogView, R.id.groBar).setBackgroundColor(ThemeColors.of(context).colorAt(7));
            titleGroup = ViewItem.find(context, dialogView, R.id.groTitle).setTextColor(ThemeColors.of(context).titleColor());

            firstButton = ViewItem.find(context, dialogView, R.id.groBtn1);

            // Both buttons get a corner radius of 4 and a press fade, with different background
            // colors; only the second button's visibility depends on bind.
            firstButton.setCorner(4).setPressFade().setBackgroundColor(ThemeColors.of(context).primaryColor())
                    .setTextColor(ThemeColors.of(context).mainColor());

            secondButton = ViewItem.find(context, dialogView, R.id.groBtn2);

            // dismiss runs before the listener is told, so the dialog is already closing when the
            // action arrives; the first button reports (0, 1) and the second (0, 2).
            firstButton.setOnClick(new ViewItem.Holder.ClickListener() {

                @Override
                public void onClick() {
                    dismiss();
                    notifyListener(0, 1);
                }
            });

            secondButton.setCorner(4).setPressFade().setBackgroundColor(ThemeColors.of(context).secondaryColor())
                    .setTextColor(ThemeColors.of(context).mainColor());
            secondButton.setOnClick(new ViewItem.Holder.ClickListener() {

                @Override
                public void onClick() {
                    dismiss();
                    notifyListener(0, 2);
                }
            });

        }

        /**
         * Also shows the dialog, so calling bind first puts the content in place before it
         * appears.
         */
        public RankPanel setListener(RankListener listener) {

            rankListener = listener;
            show();
            return this;
        }

        /**
         * Both buttons report what as 0, and subWhat tells them apart.
         */
        private void notifyListener(int what, int subWhat) {
            if (rankListener != null) {
                rankListener.onRankAction(what, subWhat);
            }
        }

        /**
         * The second button is shown with btnSmall's text only when StringUtil reports it
         * non-empty, and is hidden otherwise. The list is refilled on each call with four fixed
         * entries, "1" to "4", replacing any earlier list.
         */
        public RankPanel bind(String title, String btnBig, String btnSmall) {

            titleGroup.setText(title);

            firstButton.setText(btnBig);

            if (StringUtil.isNotEmpty(btnSmall)) {
                secondButton.setText(btnSmall).show();
            }
            else {
                secondButton.hide();
            }

            data = new ArrayList<>();
            data.add("1");
            data.add("2");
            data.add("3");
            data.add("4");

            listView.setItems(data).setBinder(new ItemAdapter.Binding.BindListener() {

                @Override
                public void onBind(View itemView, ArrayList src, final int pos) {

                    // Rows get no text and no click handler here; only the main group of each row
                    // is wrapped.
                    ViewItem.wrap(context, itemView, R.id.groMain);

                }
            });

            return this;
        }

        /**
         * Pads one-digit ranks with a leading space so they line up with two-digit ones: "7"
         * becomes " 7." and "42" becomes "42.", and values of 100 and up get no padding.
         * Integer.parseInt throws NumberFormatException for text that is not an integer.
         */
        private String getDigits(String src) {

            int value = Integer.parseInt(src);

            String text;

            if (value < 10) {
                text = " " + value + ".";
            }
            else if (value < 100) {
                text = value + ".";

            }
            else {
                text = value + ".";
            }

            return text;
        }



        public interface RankListener {

            public void onRankAction(int what, int subWhat);

        }

        /**
         * Each setter returns this, so a row can be built in one chain such as new
         * RankData().setRank(1).setName(n).setScore(s).
         */
        public static class RankData {  // model data

            private int rank;
            private String name;
            private int score;
            private String tag;
            private String extra;
            private String label;

            public RankData setRank(int rank) {
                this.rank = rank;
                return this;
            }

            public RankData setName(String name) {
                this.name = name;
                return this;
            }

            public RankData setScore(int score) {
                this.score = score;
                return this;
            }

            public RankData setTag(String tag) {
                this.tag = tag;
                return this;
            }

            /**
             * The value is stored in extra whatever the parameter is called; setLabel likewise
             * stores its argument in label.
             */
            public RankData setExtra(String tag) {
                this.extra = tag;
                return this;
            }

            public RankData setLabel(String tag) {
                this.label = tag;
                return this;
            }

            public int getRank() {
                return rank;
            }

            public String getName() {
                return name;
            }

            public int getScore() {
                return score;
            }

            public String getTag() {
                return tag;
            }

            public String getExtra() {
                return extra;
            }

            public String getLabel() {
                return label;
            }
        }


    }
}
