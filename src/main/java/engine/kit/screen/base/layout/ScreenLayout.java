package engine.kit.screen.base.layout;

import android.app.Activity;
import android.app.Fragment;

/**
 * A screen's layout: backgrounds of its views and the fragments shown in its frames.
 */
public class ScreenLayout {

    private Activity activity;
    private Fragment lastFragment;

    public ScreenLayout(Activity activity) {
        this.activity = activity;
    }

    public void setBackground(Activity activity, int viewId, int drawableId) {
        activity.findViewById(viewId).setBackgroundResource(drawableId);
    }

    public void setBackgroundColor(Activity activity, int viewId, int color) {
        activity.findViewById(viewId).setBackgroundColor(color);
    }

    /**
     * Shows the fragment in the frame, in place of the frame's previous one.
     */
    public void addFragment(int frameId, Fragment fragment) {
        lastFragment = fragment;
        activity.getFragmentManager().beginTransaction().replace(frameId, fragment).commit();
    }

    /**
     * Removes the fragment added last.
     */
    public void removeFragment() {
        activity.getFragmentManager().beginTransaction().remove(lastFragment).commit();
    }
}
