/*
 * Builds a grid panel that shows numbered cells in three columns and reports a tapped cell as a
 * row and a column. populate fills the item list, hands it to the grid along with the column
 * count, and binds each cell's click handler and title. Taps flow from a cell's click handler
 * through notifyItem to the listener given to setListener, if one is set. GridItem holds a type
 * value and a label for each cell.
 */
package app.ui.panel;

import android.content.Context;
import android.view.View;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.util.widget.ItemAdapter;
import engine.kit.util.widget.ListBox;
import engine.kit.util.widget.ViewItem;
import core.app.config.ThemeColors;
import engine.kit.panel.base.BasePanel;

import java.util.ArrayList;

public class GridFactory {

    private GridFactory() {
    }

    public static GridPanel create(Context context, View parent) {

        return new GridPanel(context, parent);
    }


    public static class GridPanel extends BasePanel {
        public ListBox.Controller gridView;
        private ArrayList<GridItem> itemList = new ArrayList<>();
        private GridItemListener gridListener;
        /**
         * Shared by the grid layout and by the row/column split in the click handler, so both
         * agree on where each cell sits.
         */
        private int numColumns = 3;

        private GridPanel(Context context, View parent) {

            super(context,parent, R.layout.testbody_grid);
            // The list box is created against parent, with its own layout for each cell.
            gridView = ListBox.create(this.context, parent, R.id.gridView, R.layout.testbody_grid_adapt);
        }

        private void notifyItem(int row, int col) {
            if (gridListener != null) {
                gridListener.onItemSelected(row, col);
            }
        }

        /**
         * Five labels "1." to "5." are appended to itemList, which is not cleared here, so each
         * call adds five more; the grid view is cleared before the list is set.
         */
        public void populate(int num) {

            itemList.add(new GridItem(0, "1."));
            itemList.add(new GridItem(0, "2."));
            itemList.add(new GridItem(0, "3."));
            itemList.add(new GridItem(0, "4."));
            itemList.add(new GridItem(0, "5."));

            gridView.clear();
            // Colors are fetched from ThemeColors on each bind, and each label is read from
            // itemList at the bound position.
            gridView.setItems(itemList, numColumns).setBinder(new ItemAdapter.Binding.BindListener() {

                @Override
                public void onBind(View itemView, ArrayList src, final int pos) {

                    ViewItem.wrap(context, itemView, R.id.groMain).setOnClick(new ViewItem.Holder.ClickListener() {

                        @Override
                        public void onClick() {
                            // The fifth cell in 3 columns reports row 1, column 1.
                            notifyItem(pos / numColumns, pos % numColumns);
                        }
                    });
                    ViewItem.find(context, itemView, R.id.groTitle)
                            .setBackgroundColor(ThemeColors.of(context).cellColor()).setTextColor(ThemeColors.of(context).cellTextColor())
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

    public static class GridItem {

        private int ty;
        private String label;

        /**
         * Leaves label null, so getLabel returns null until setLabel is called.
         */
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
