/*
 * Hosts the complaint and vote screen. On creation it sets the ad-view layout with a fixed
 * background color, builds a CompContent, places its fragment in the body frame and attaches the
 * purchase manager. onInitServices installs an empty ready listener on the content, and onRefresh
 * rereads both lists through it.
 */
package com.brivodor.comp;

import android.content.Context;
import android.os.Bundle;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.screen.base.BaseActivity;
import app.ads.PurchaseManager;

public class CompAct  extends BaseActivity
{
    private CompContent compContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lay_act_body_adview);

        screenLayout.setBackgroundColor(activity, R.id.layAct, 0xFFE4B856);

        compContent = new CompContent(activity);
        // createFragment runs here so that the fragment, and later its body, exist before
        // onRefresh calls compContent.refresh.
        screenLayout.addFragment(R.id.frameBody, compContent.createFragment());
        PurchaseManager.get(activity).attach(screenLayout);
    }

    @Override
    public void onEvent(int stage) {
    }


    //==================================================
    @Override
    public void onInitServices() {
        // Relies on onCreate having assigned compContent. The listener installed here has an empty
        // onReady.
        compContent.setListener(
                new CompContent.CompReadyListener()
        {
            @Override
            public void onReady() {
            }
        });
    }

    @Override
    public void onRefresh() {
        compContent.refresh();
    }

    @Override
    public Context getScreenContext() {
        return this;
    }





    private static int counter = 1;
}
