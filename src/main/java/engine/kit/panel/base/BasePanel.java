package engine.kit.panel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A panel of a screen body: its layout is inflated and added to the parent view.
 */
public class BasePanel {

    protected Context context;
    protected ViewGroup panelView;

    public BasePanel(Context context, View parent, int layoutId) {
        this.context = context;
        ViewGroup parentGroup = (ViewGroup) parent;
        panelView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, parentGroup, false);
        parentGroup.addView(panelView);
    }

    /**
     * Mode 1 lets the panel take the free height of its vertical parent; mode 0 wraps its content.
     */
    public void setMode(int mode) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panelView.getLayoutParams();
        params.height = mode == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        params.weight = mode;
        panelView.setLayoutParams(params);
    }
}
