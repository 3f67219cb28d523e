/*
 * Hosts a game screen. onCreate inflates the layout with its ad view, sets the background, creates
 * a GameBody and adds its fragment to frameBody, then attaches the purchase manager to the screen
 * layout. onInitServices sets the body's callback and logs a game start, onStarted calls initGame,
 * and onPause and onResume forward to the body's music. Back opens a stop-confirmation dialog
 * instead of leaving.
 */
package com.solvetro.act;

import android.content.Context;
import android.os.Bundle;

import com.mcu.game.mom.play.game.free.R;

import app.ads.PurchaseManager;
import engine.game.dialog.ConfirmDialog;
import engine.game.tracking.EventLogger;
import engine.kit.screen.base.BaseActivity;
import core.kit.util.tools.IntMatch;
import core.kit.util.tools.Navigator;
import engine.kit.util.helper.Strings;

public class GameAct extends BaseActivity {

    private static int instanceCounter = 1;

    private GameBody gameBody;
    private ConfirmDialog.ConfirmView stopDialog;

    @Override
    public Context getScreenContext() {
        return this;
    }

    @Override
    public void onInitServices() {
        // The callback is a no-op, so GameBody's onDone has no effect on this screen.
        gameBody.setCallback(new GameBody.GameBodyCallback() {
            @Override
            public void onDone() {
            }
        });
        EventLogger.get(activity).logGameStart();
    }

    @Override
    public void onEvent(int i) {
    }

    @Override
    public void onStarted() {
        gameBody.initGame();
    }

    @Override
    public void onBackPressed() {
        // A back press does not call super, so the screen closes only through the confirm dialog's
        // choice below.
        stopDialog = ConfirmDialog.create(activity, true).setTexts(
                Strings.get(activity, R.string.game_stop),
                Strings.get(activity, R.string.game_stop_desc),
                "아니오",
                "예")
                .setListener(new ConfirmDialog.ConfirmView.ChoiceListener() {
                    @Override
                    public void onChoice(int buttonIndex) {
                        // Button index 2 or 3 stops the typing effects, logs the stop, goes home
                        // and closes; any other index leaves the game running.
                        if (IntMatch.of(buttonIndex).isOneOf(2, 3)) {
                            gameBody.stopEffects();
                            EventLogger.get(activity).logGameStop();
                            Navigator.of(activity).goHome();
                            close();
                        }
                    }
                });
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_act_body_adview);
        screenLayout.setBackgroundColor(activity, R.id.layAct,
                -396843);
        // onInitServices, onStarted, onPause and onResume all dereference gameBody, so it has to
        // be created here.
        gameBody = new GameBody(activity);
        screenLayout.addFragment(R.id.frameBody, gameBody.createView());
        // The purchase manager is attached only after the game fragment has been added to the
        // layout.
        PurchaseManager.get(activity).attach(screenLayout);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameBody.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameBody.resume();
    }

}
