package com.brivodor.sound;

import android.app.Activity;
import android.os.Bundle;

import com.base.main.SoundPanel;

/** Debug-mode sound screen: opens the sound settings panel and closes with it. */
public class SoundAct extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundPanel.create(this, true).refreshToggles().setListener(code -> finish());
    }
}
