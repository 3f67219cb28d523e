/*
 * Feeds a list of items to a ListView or GridView. getView reuses a recycled row or inflates the
 * row layout, then hands the row, the whole item list and the position to the binder. setItems and
 * setBinder each call notifyDataSetChanged so the list redraws, and ListBox creates and drives the
 * adapter.
 */
package engine.kit.util.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter for ListView and GridView rows: each row is inflated from one layout and filled by the
 * caller's binder.
 */
public class ItemAdapter extends BaseAdapter {
    public static class Binding {
        private Binding() {
        }

        public interface BindListener {
            void onBind(View v, ArrayList dataList, int position);
        }
    }

    private final Context context;
    private final int rowLayout;
    /**
     * Starts empty, so getCount is 0 before setItems.
     */
    private ArrayList items = new ArrayList();
    private Binding.BindListener binder;

    ItemAdapter(Context context, int rowLayout) {
        this.context = context;
        this.rowLayout = rowLayout;
    }

    void setItems(ArrayList items) {
        // The caller's list is kept, not copied, so later changes to it show up after the next
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    void setBinder(Binding.BindListener binder) {
        this.binder = binder;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null)
            row = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        // Without a binder, rows keep whatever their inflated layout holds.
        if (binder != null)
            binder.onBind(row, items, position);
        return row;
    }
}
