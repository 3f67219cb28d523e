package engine.kit.screen.base;

import android.content.Context;
import android.os.Bundle;

/**
 * Owner of a screen body fragment; onCreated runs once the fragment's view exists.
 */
public abstract class BaseBody {

    protected Context context;

    public BaseBody(Context context) {
        this.context = context;
    }

    public BaseFragment attach(BaseFragment fragment) {
        fragment.owner = this;
        return fragment;
    }

    public abstract void onCreated(Bundle savedInstanceState);
}
