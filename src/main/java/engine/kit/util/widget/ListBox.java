/*
 * Wires an AbsListView found in a parent view to a new ItemAdapter for one row layout, and returns
 * a Controller whose chained setters pass items, the binder and item clicks through. The view with
 * listId must be an AbsListView such as ListView or GridView, and setItems with a column count
 * also needs a GridView.
 */
package engine.kit.util.widget;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * A ListView or GridView of a layout whose rows come from one row layout through an ItemAdapter.
 */
public class ListBox {
    private ListBox() {
    }

    public static Controller create(Context context, View parent, int listId, int rowLayout) {
        return new Controller(context, (AbsListView) parent.findViewById(listId), rowLayout);
    }

    public static class Controller {
        public interface ItemClickListener {
            void onItemClick(int position);
        }

        private final AbsListView listView;
        private final ItemAdapter adapter;

        private Controller(Context context, AbsListView listView, int rowLayout) {
            this.listView = listView;
            adapter = new ItemAdapter(context, rowLayout);
            // The adapter is installed at once, so the list shows empty until setItems.
            listView.setAdapter(adapter);
        }

        public Controller setItems(ArrayList items) {
            adapter.setItems(items);
            return this;
        }

        /**
         * For a GridView: its items laid out in this many columns.
         */
        public Controller setItems(ArrayList items, int numColumns) {
            ((GridView) listView).setNumColumns(numColumns);
            // The columns are set before the items so that the new rows are laid out in that many
            // columns.
            return setItems(items);
        }

        public Controller setBinder(ItemAdapter.Binding.BindListener binder) {
            adapter.setBinder(binder);
            return this;
        }

        public Controller setOnItemClick(final ItemClickListener listener) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the position reaches the listener, so the third row gives 2; the view
                    // and id are dropped.
                    listener.onItemClick(position);
                }
            });
            return this;
        }

        /**
         * Empties the list.
         */
        public Controller clear() {
            // A fresh empty list replaces the items and leaves the caller's old list untouched.
            adapter.setItems(new ArrayList());
            return this;
        }
    }
}
