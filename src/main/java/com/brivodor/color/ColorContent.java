/*
 * Wraps the color screen's fragment. createFragment builds a ColorFragment that carries the
 * context, and refresh reaches through that fragment to the body view it inflated. The body exists
 * only once the fragment's onCreateContent has run, so refresh depends on that order. The ready
 * listener is only stored by setListener.
 */
package com.brivodor.color;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.screen.base.BaseFragment;
import engine.kit.screen.base.BaseBody;

public class ColorContent  extends BaseBody
{
    private ColorFragment fragment;
    private ColorReadyListener listener;

    public ColorContent(Context context) {
        super(context);
    }

    public void setListener(ColorReadyListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreated(Bundle b) {
    }




    public BaseFragment createFragment() {
        // The fragment is kept so that refresh can reach its body. A second call replaces it, and
        // from then on refresh targets the newer fragment.
        fragment = ColorFragment.create(context);
        return attach(fragment);
    }


    /**
     * Needs createFragment to have run and the fragment's onCreateContent to have built body first.
     */
    public void refresh() {
        fragment.body.refreshAll();
    }

    public static class ColorFragment extends BaseFragment
    {
        public ColorViews.ColorBodyView body;

        @Override
        public View onCreateContent(LayoutInflater inflater, ViewGroup parent) {
            // Inflates a plain linear container and builds the color panel inside it. body stays
            // public so that ColorContent.refresh can call refreshAll on it.
            View rootView = inflateLayout(R.layout.lay_linear);
            body = ColorViews.createBody(context, rootView);
            return rootView;
        }

        /**
         * The context is set here because onCreateContent passes it on to the body it creates.
         */
        public static ColorFragment create(Context context) {
            ColorFragment frag = new ColorFragment();
            frag.context = context;
            return frag;
        }
    }


    //==================================================
    public static interface ColorReadyListener {
        void onReady();
    }
}
