package app.ui.panel;

import android.content.Context;
import android.view.View;

import com.mcu.game.mom.play.game.free.R;

import app.lib.kit.util.StringUtil;
import app.lib.kit.view.Adapters;
import app.lib.kit.view.ListBinder;
import app.lib.kit.view.ViewBinder;
import app.lib.kit.view.ViewColors;
import app.lib.screen.panel.DialogPanel;
import app.style.color.Palette;

import java.util.ArrayList;

/**
 * create and createFlagged differ only in the withShadow flag passed to the dialog.
 */
public class RankFactory {

    private RankFactory() {
    }

    public static RankPanel create(Context context) {
        return new RankPanel(context, false);
    }

    public static RankPanel createFlagged(Context context) {
        return new RankPanel(context, true);
    }

    public static class RankPanel extends DialogPanel {

        public ListBinder.Binding listView;
        public ViewBinder.Item barGroup;
        public ViewBinder.Item listGroup;
        public ViewBinder.Item mainGroup;
        public ViewBinder.Item titleGroup;
        public ViewBinder.Item firstButton;
        public ViewBinder.Item secondButton;
        private ArrayList<String> data;
        private RankListener rankListener;

        /**
         * Builds the dialog views and applies the colours once. The list is bound under root, so
         * its ids must exist in mainbody_diarank.
         */
        private RankPanel(Context context, boolean withShadow) {

            super(context, R.layout.mainbody_diarank, withShadow);
            listView = ListBinder.bind(context, root, R.id.listView, R.layout.mainbody_diarank_adapt);

            listGroup = ViewBinder.group(context, root, R.id.groList);
            mainGroup = ViewBinder.group(context, root, R.id.groMain).background(ViewColors.get().mainColor());
            barGroup = ViewBinder.group(context, root, R.id.groBar).background(Palette.of(context).color(7));
            titleGroup = ViewBinder.text(context, root, R.id.groTitle, R.id.textTitle).textColor(Palette.of(context).textColor());

            firstButton = ViewBinder.text(context, root, R.id.groBtn1, R.id.textBtn1);

            firstButton.corner(4).pressEffect().background(Palette.of(context).primaryColor())
                    .textColor(ViewColors.get().mainColor());

            secondButton = ViewBinder.text(context, root, R.id.groBtn2, R.id.textBtn2);

            // Both buttons dismiss before notifying, so the listener runs with the dialog already
            // closed. The first button reports (0, 1) and the second (0, 2).
            firstButton.setOnClick(new ViewBinder.Item.ClickListener() {

                @Override
                public void onClick() {
                    dismiss();
                    notifyListener(0, 1);
                }
            });

            secondButton.corner(4).pressEffect().background(Palette.of(context).secondaryColor())
                    .textColor(ViewColors.get().mainColor());
            secondButton.setOnClick(new ViewBinder.Item.ClickListener() {

                @Override
                public void onClick() {
                    dismiss();
                    notifyListener(0, 2);
                }
            });

        }

        /**
         * Also shows the dialog, so content should be bound before or right after this call.
         */
        public RankPanel setListener(RankListener listener) {

            rankListener = listener;
            show();
            return this;
        }

        private void notifyListener(int what, int subWhat) {
            if (rankListener != null) {
                rankListener.onRankAction(what, subWhat);
            }
        }

        /**
         * The second button is hidden when btnSmall has no text. The data is replaced with four
         * fixed entries, and the binder only resolves groMain without setting any text.
         */
        public RankPanel bind(String title, String btnBig, String btnSmall) {

            titleGroup.setText(title);

            firstButton.setText(btnBig);

            if (StringUtil.hasText(btnSmall)) {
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

            listView.setItems(data).setItemBinder(new Adapters.ItemAdapter.ItemBinder() {

                @Override
                public void onBindItem(View itemView, ArrayList src, final int pos) {

                    ViewBinder.group(context, itemView, R.id.groMain);

                }
            });

            return this;
        }

        /**
         * Pads single-digit values with a leading space so numbers line up: 7 gives " 7.", 42
         * gives "42." and 123 gives "123.". parseInt throws NumberFormatException on non-numeric
         * input.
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
         * The setters return this, so a row can be built in one chain.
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
