/*
 * Inflates a layout with no parent and casts its root to whatever View type the caller expects.
 */
package app.lib.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Inflates a layout on its own, without a parent.
 */
public class LayoutLoader {
    private final Context context;

    private LayoutLoader(Context context) {
        this.context = context;
    }

    public static LayoutLoader from(Context context) {
        return new LayoutLoader(context);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T inflate(int layoutRes) {
        // With a null parent, the root's layout_ attributes are not applied. A wrong target type
        // fails with a ClassCastException at the caller's assignment.
        return (T) LayoutInflater.from(context).inflate(layoutRes, null);
    }
}
