/*
 * Wraps the complaint and vote fragment. createFragment builds a CompFragment that carries the
 * context, and refresh reaches through it to the CompBody created when the fragment inflates its
 * content. That body exists only after onCreateContent has run, so refresh must come after both
 * steps. setListener only stores the ready listener.
 */
package com.brivodor.comp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.screen.base.BaseFragment;
import engine.kit.screen.base.BaseBody;

public class CompContent extends BaseBody
{
    private CompFragment fragment;
    private CompReadyListener listener;

    public CompContent(Context context) {
        super(context);
    }

    public void setListener(CompReadyListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreated(Bundle b) {
    }


    public BaseFragment createFragment() {
        // The fragment is kept so that refresh can reach its body. Calling createFragment again
        // replaces it.
        fragment = CompFragment.create(context);
        return attach(fragment);
    }


    /**
     * Needs createFragment to have run and onCreateContent to have built body.
     */
    public void refresh() {
        fragment.body.refresh();
    }


    //==================================================
    public static class CompFragment extends BaseFragment
    {
        public CompViews.CompBody body;

        @Override
        public View onCreateContent(LayoutInflater inflater, ViewGroup parent) {
            // Inflates a plain linear container and builds the list panel inside it. Building that
            // panel also starts the question and vote loads.
            View rootView = inflateLayout(R.layout.lay_linear);
            body = CompViews.createBody(context, rootView);
            return rootView;
        }

        /**
         * The context is set directly because onCreateContent passes it to the body it creates.
         */
        public static CompFragment create(Context context) {
            CompFragment frag = new CompFragment();
            frag.context = context;
            return frag;
        }
    }


    //==================================================
    public static interface CompReadyListener {
        void onReady();
    }
}
