/*
 * Hosts the main screen. onCreate sets the layout and background, builds MainBodyFragment into
 * frameBody and attaches the purchase manager. onInitServices starts the app services and signs in
 * to the game service. Sign-in results, activity results, onRefresh and the REFRESH_CODE event all
 * end in bodyFragment.refresh, which assumes onCreate has already assigned the fragment.
 */
package com.base.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mcu.game.mom.play.game.free.R;
import com.savegame.SavesRestoring;

import app.core.config.AppConfig;
import engine.app.common.StartupTask;
import app.ads.PurchaseManager;
import game.progress.GameServiceHolder;
import game.progress.GameServiceHolder.GameServiceClient;
import engine.game.tracking.EventLogger;
import engine.kit.screen.base.BaseActivity;

public class MainAct extends BaseActivity {

    /**
     * Assigned in onCreate; every refresh path dereferences it.
     */
    private MainBodyFragment bodyFragment;
    /**
     * The only event code onEvent acts on; all other codes fall through the switch and are
     * ignored.
     */
    public static final int REFRESH_CODE = 1;

    @Override
    public Context getScreenContext() {
        return this;
    }

    @Override
    public void onRefresh() {
        bodyFragment.refresh();
    }

    @Override
    public void onEvent(int code) {
        switch ( code ) {
            case REFRESH_CODE:
                bodyFragment.refresh();
                break;
        }
    }

    @Override
    public void onInitServices() {
        // Runs in order: startup task, config load, event logger start and init, then sign-in.
        StartupTask.of(activity).run();
        AppConfig.get(activity).load(activity,false);
        EventLogger.get(activity).start(null);
        EventLogger.get(activity).init(null);
        GameServiceHolder.getGameServiceClient(activity).signIn(new GameServiceClient.ResultListener() {
            @Override
            public void onResult(int status) {
                // Status 2 syncs scores and status 3 opens achievements. The refresh below runs
                // for every status.
                if ( status == 2 )
                    GameServiceHolder.getGameServiceClient(activity).syncScores();
                else if ( status == 3 )
                    GameServiceHolder.getGameServiceClient(activity).openAchievements();
                bodyFragment.refresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to the game service client after the base handling. Status 2
        // syncs scores, and the body refreshes for any status.
        super.onActivityResult(requestCode, resultCode, data);

        GameServiceHolder.getGameServiceClient(activity).handleActivityResult(
            requestCode,data,new GameServiceClient.ResultListener() {
            @Override
            public void onResult(int status) {
                if ( status == 2 )
                    GameServiceHolder.getGameServiceClient(activity).syncScores();
                bodyFragment.refresh();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called with the activity before super.onCreate, ahead of the base activity's own setup.
        SavesRestoring.DoSmth(this);
        super.onCreate(savedInstanceState);
        setContentView( R.layout.lay_act_body_adview );

        // Runs after setContentView so that the layAct view exists when its background is set.
        screenLayout.setBackground(activity,R.id.layAct,R.drawable.main_back);

        // createBody must run before addFragment, because it builds the body view and returns the
        // fragment being added.
        bodyFragment = new MainBodyFragment(activity);
        screenLayout.addFragment( R.id.frameBody,bodyFragment.createBody(screenLayout) );

        // The purchase manager is attached to the same screen layout, and products are queried
        // once at creation.
        PurchaseManager.get(activity).attach(screenLayout).queryAllProducts();
    }
}
