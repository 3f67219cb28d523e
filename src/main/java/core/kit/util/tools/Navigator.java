package core.kit.util.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens screens and leaves them.
 */
public class Navigator {

    private final Context context;
    private Intent intent;

    private Navigator(Context context) {
        this.context = context;
    }

    public static Navigator of(Context context) {
        return new Navigator(context);
    }

    public static Navigator to(Context context, Class<?> screen) {
        Navigator navigator = new Navigator(context);
        navigator.intent = new Intent(context, screen);
        return navigator;
    }

    public void start() {
        context.startActivity(intent);
    }

    /**
     * Starts for a result, so the calling screen hears back in onActivityResult.
     */
    public void start(int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Leaves this screen for the menu it was opened from.
     */
    public void goHome() {
        ((Activity) context).finish();
    }
}
