package com.solvetro.act;

import android.content.Context;
import android.os.Bundle;

import com.mcu.game.mom.play.game.free.R;

import app.ads.PurchaseManager;
import core.game.dialog.ConfirmDialog;
import core.game.tracking.Tracker;
import core.kit.screen.base.BaseActivity;
import core.kit.util.tools.IntMatch;
import core.kit.util.tools.Navigator;
import core.kit.util.tools.Strings;

public class GameAct extends BaseActivity {

    private static int instanceCounter = 1;

    private GameBody gameBody;
    private ConfirmDialog.Builder stopDialog;

    @Override
    public Context getScreenContext() {
        return this;
    }

    @Override
    public void onReady() {
        gameBody.setCallback(new GameBody.GameBodyCallback() {
            @Override
            public void onDone() {
            }
        });
        Tracker.of(mContext).trackGameStart();
    }

    @Override
    public void onEvent(int i) {
    }

    @Override
    public void onStarted() {
        gameBody.initGame();
    }

    /**
     * Back never calls super, so it never finishes the activity directly. Leaving goes only
     * through the confirm dialog.
     */
    @Override
    public void onBackPressed() {
        stopDialog = ConfirmDialog.create(mContext, true).texts(
                Strings.get(mContext, R.string.game_stop),
                Strings.get(mContext, R.string.game_stop_desc),
                "아니오",
                "예")
                .onButton(new ConfirmDialog.Builder.ButtonListener() {
                    @Override
                    public void onClick(int buttonIndex) {
                        // Only button indices 2 and 3 end the game. Effects stop before the exit
                        // navigation and close; any other index does nothing.
                        if (IntMatch.of(buttonIndex).isOneOf(2, 3)) {
                            gameBody.stopEffects();
                            Tracker.of(mContext).trackGameStop();
                            Navigator.of(mContext).exit();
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
        mLayout.setBackground(mContext, R.id.layAct,
                -396843);
        // gameBody must exist before its view replaces frameBody and before onPause or onResume
        // forward to it. Purchases attach after the body is in place.
        gameBody = new GameBody(mContext);
        mLayout.replace(R.id.frameBody, gameBody.createView());
        PurchaseManager.get(mContext).attach(mLayout);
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
