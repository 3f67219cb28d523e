/*
 * Lets a subclass build its content in onCreateContent while keeping the inflater and container
 * for later inflateLayout calls. Once the view exists, it runs onCreated of the BaseBody set as
 * owner through BaseBody.attach.
 */
package engine.kit.screen.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment of a screen body. Its content comes from onCreateContent; once the view exists the
 * attached body's onCreated runs.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    BaseBody owner;
    private LayoutInflater inflater;
    private ViewGroup container;

    public abstract View onCreateContent(LayoutInflater inflater, ViewGroup container);

    /**
     * Needs onCreateView to have run first; the view takes the container's layout params but is
     * not attached to it.
     */
    public View inflateLayout(int layoutId) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        return onCreateContent(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must have gone through BaseBody.attach before its view is created, since
        // owner is read here.
        owner.onCreated(savedInstanceState);
    }
}
