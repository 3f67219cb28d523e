package engine.kit.screen.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import engine.kit.screen.base.layout.ScreenLayout;

/**
 * Base of every screen. onInitServices runs once and onStarted on each start, both after the
 * body fragment's views exist; onRefresh runs on each resume and onEvent gets an activity
 * result's request code.
 */
public abstract class BaseActivity extends Activity {

    protected Activity activity = this;
    protected ScreenLayout screenLayout = new ScreenLayout(this);
    private boolean servicesStarted;

    public abstract Context getScreenContext();

    public abstract void onInitServices();

    public abstract void onEvent(int code);

    public void onRefresh() {
    }

    public void onStarted() {
    }

    public void close() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!servicesStarted) {
            servicesStarted = true;
            onInitServices();
        }
        onStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onEvent(requestCode);
    }
}
