package app.ui.panel;

import android.content.Context;
import android.view.View;

import com.mcu.game.mom.play.game.free.R;

import app.lib.kit.view.Adapters;
import app.lib.kit.view.GridBinder;
import app.lib.kit.view.ViewBinder;
import app.lib.kit.view.ViewColors;
import app.lib.screen.panel.BodyPanel;

import java.util.ArrayList;

public class GridFactory {

    private GridFactory() {
    }

    public static GridPanel create(Context context, View parent) {

        return new GridPanel(context, parent);
    }


    /**
     * Grid panel that lays its cells out in numColumns (3) columns.
     */
    public static class GridPanel extends BodyPanel {
        public GridBinder.Binding gridView;
        private ArrayList<GridItem> itemList = new ArrayList<>();
        private GridItemListener gridListener;
        private int numColumns = 3;

        private GridPanel(Context context, View parent) {

            super(context,parent, R.layout.testbody_grid);
            gridView = GridBinder.bind(this.context, parent, R.id.gridView, R.layout.testbody_grid_adapt);
        }

        /**
         * The listener is optional; without one, taps are dropped.
         */
        private void notifyItem(int row, int col) {
            if (gridListener != null) {
                gridListener.onItemSelected(row, col);
            }
        }

        /**
         * Appends the five labels "1." to "5." on each call. The bound grid is cleared first but
         * itemList is not, so a second call shows ten cells. With 3 columns, five cells form rows
         * of 3 and 2.
         */
        public void populate(int num) {

            itemList.add(new GridItem(0, "1."));
            itemList.add(new GridItem(0, "2."));
            itemList.add(new GridItem(0, "3."));
            itemList.add(new GridItem(0, "4."));
            itemList.add(new GridItem(0, "5."));

            gridView.clear();
            gridView.setItems(itemList, numColumns).setItemBinder(new Adapters.ItemAdapter.ItemBinder() {

                @Override
                public void onBindItem(View itemView, ArrayList src, final int pos) {

                    ViewBinder.group(context, itemView, R.id.groMain).setOnClick(new ViewBinder.Item.ClickListener() {

                        @Override
                        public void onClick() {
                            // row is always 1 and col is the flat position, so tapping the fifth
                            // cell reports (1, 4).
                            notifyItem(1, pos);
                        }
                    });
                    ViewBinder.text(context, itemView, R.id.groTitle, R.id.textTitle)
                            .background(ViewColors.get().cellColor()).textColor(ViewColors.get().cellTextColor())
                            .setText(itemList.get(pos).getLabel());

                }
            });
        }

        public interface GridItemListener {
            public void onItemSelected(int row, int col);
        }

        public GridPanel setListener(GridItemListener listener) {
            this.gridListener = listener;
            return this;
        }
    }

    /**
     * A grid cell model. With the one-argument constructor, label stays null until setLabel is
     * called.
     */
    public static class GridItem {

        private int ty;
        private String label;

        public GridItem(int ty) {

            this.ty = ty;
        }

        public GridItem(int ty, String label) {

            this.ty = ty;
            this.label = label;
        }

        public int getIndex() {
            return ty;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
