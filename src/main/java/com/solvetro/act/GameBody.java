/*
 * Owns the game's fragment and its three panels. createView builds a GameBodyViews fragment, whose
 * onCreateContent creates the typing, touch and item panels. initGame binds those panels into one
 * GameFlow session that is started only once. pause and resume forward to the typing panel's
 * music, and stopEffects stops the session's typing. createView must run before pause, resume or
 * initGame, since views is null until then.
 */
package com.solvetro.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mcu.game.mom.play.game.free.R;

import game.progress.GameServiceHolder;
import engine.kit.screen.base.BaseBody;
import engine.kit.screen.base.BaseFragment;
import app.game.flow.GameFlow;

public class GameBody extends BaseBody {

    public interface GameBodyCallback {

        void onDone();

    }

    private GameBodyViews views;
    private GameBodyCallback callback;
    private GameFlow.GameFlowSession effects;

    public GameBody(Context c) {
        super(c);
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        // Signs in to the game service with a null argument as soon as the fragment is created.
        GameServiceHolder.getGameServiceClient(context).signIn(null);
    }

    public void pause() {
        views.textPanel.pauseSound();
    }

    public void resume() {
        views.textPanel.resumeSound();
    }

    public void setCallback(GameBodyCallback callback) {
        this.callback = callback;
    }

    public BaseFragment createView() {
        views = GameBodyViews.create(context);
        return attach(views);
    }

    /**
     * initGame must have run first; effects is null until then.
     */
    public void stopEffects() {
        effects.stopTyping();
    }

    public void initGame() {
        // The session is created and started only on the first call, so later onStarted calls
        // reuse the same GameFlow bound to the same panels.
        if (effects == null) {
            effects = GameFlow.create(context)
                    .bind(views.textPanel, views.touchPanel, views.itemPanel)
                    .start();
        }
        // Each panel returns at once on a null model, so these calls leave any model the session
        // has already bound in place.
        views.textPanel.bindModel(0, null);
        views.touchPanel.setup(0, null);
        views.itemPanel.bindModel(0, null);
    }

    /**
     * The panels are created in onCreateContent, so these fields stay null until the fragment builds its
     * view.
     */
    public static class GameBodyViews extends BaseFragment {

        public TypingPanels.TypingPanel textPanel;
        public TouchPanels.TouchPanel touchPanel;
        public ItemPanels.ItemPanel itemPanel;

        public static GameBodyViews create(Context context) {
            // The context is set on the fragment's field directly, because the fragment is built
            // with its no-argument constructor.
            GameBodyViews views = new GameBodyViews();
            views.context = context;
            return views;
        }

        @Override
        public View onCreateContent(LayoutInflater inflater, ViewGroup lay) {
            // All three panels are created on the one inflated view and look up their own child
            // views inside it.
            View view = inflateLayout(R.layout.lay_linear);
            textPanel = TypingPanels.create(context, view);
            touchPanel = TouchPanels.create(context, view);
            itemPanel = ItemPanels.create(context, view);
            return view;
        }
    }
}
