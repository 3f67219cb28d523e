/*
 * Builds a list panel that shows numbered rows and can report a selection as a type and an index.
 * populate appends three text items and binds each row's title from the item list. ListItem holds
 * a type value and the text for each row. setListener returns the panel for chaining, and
 * notifyItem passes a selection on only when a listener is set.
 */
package app.ui.panel;

import android.content.Context;
import android.view.View;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.util.widget.ItemAdapter;
import engine.kit.util.widget.ListBox;
import engine.kit.util.widget.ViewItem;
import engine.kit.panel.base.BasePanel;

import java.util.ArrayList;

public class ListFactory {

    private ListFactory() {
    }

    public static ListPanel create(Context context, View parent) {
        return new ListPanel(context, parent);
    }

    public static class ListItem {
        private int ty;
        private String value;


        public ListItem(int ty, String value) {
            this.ty = ty;
            this.value = value;
        }

        public int getIndex() {
            return ty;
        }

        public String getText() {
            return value;
        }

        public void setText(String label) {
            this.value = label;
        }
    }

    public static class ListPanel extends BasePanel {

        public ListBox.Controller listView;
        public ViewItem.Holder mainGroup;
        public ViewItem.Holder titleGroup;
        public ViewItem.Holder extraGroup;
        private ArrayList<ListItem> itemList = new ArrayList<>();
        private ListItemListener itemListener;

        private ListPanel(Context context, View parent) {

            super(context, parent, R.layout.testbody_list);
            // The list box is looked up under panelView, the view this panel inherits from
            // BasePanel.
            listView = ListBox.create(context, panelView, R.id.listView, R.layout.testbody_list_adapt);
        }

        private void notifyItem(int ty, int idx) {

            if (itemListener != null) {
                itemListener.onItemSelected(ty, idx);
            }
        }

        public ListPanel setListener(ListItemListener listener) {
            this.itemListener = listener;
            return this;
        }

        public interface ListItemListener {

            public void onItemSelected(int ty, int idx);
        }

        /**
         * Items read "1. " to "3. " with a trailing space; the list is not cleared first, so each
         * call appends three more.
         */
        public void populate(int count) {

            for (int i = 0; i < 3; i++) {
                itemList.add(new ListItem(0, (i + 1) + ". "));
            }

            // The binder only sets the title text, and the wrapped main group gets no click
            // handler, so rows do not call notifyItem here.
            listView.setItems(itemList).setBinder(new ItemAdapter.Binding.BindListener() {

                @Override
                public void onBind(View itemView, ArrayList src, final int pos) {

                    ViewItem.wrap(context, itemView, R.id.groMain);

                    ViewItem.find(context, itemView, R.id.groTitle)
                            .setText(itemList.get(pos).getText());
                }
            });
        }
    }
}
