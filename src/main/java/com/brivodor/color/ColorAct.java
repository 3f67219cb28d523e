/*
 * Hosts the color screen. On creation it sets the ad-view layout and the background image, builds
 * a ColorContent, places that content's fragment in the body frame and attaches the purchase
 * manager to the screen layout. onRefresh repaints the colors through colorContent, so it relies
 * on onCreate having assigned that field first.
 */
package com.brivodor.color;

import android.content.Context;
import android.os.Bundle;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.screen.base.BaseActivity;
import app.ads.PurchaseManager;

public class ColorAct extends BaseActivity
{
    private ColorContent colorContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lay_act_body_adview);
        screenLayout.setBackground(activity, R.id.layAct, R.drawable.main_back);

        colorContent = new ColorContent(activity);
        // createFragment must run here, before any refresh, because it creates the fragment that
        // ColorContent.refresh later reaches into.
        screenLayout.addFragment(R.id.frameBody, colorContent.createFragment());
        PurchaseManager.get(activity).attach(screenLayout);
    }

    @Override
    public void onEvent(int stage) {
    }

    @Override
    public void onInitServices() {
    }

    @Override
    public void onRefresh() {
        colorContent.refresh();
    }

    @Override
    public Context getScreenContext() {
        return this;
    }

    private static int counter = 1;
}
