package core.kit.system.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base for the app's broadcast receivers: each broadcast is handed to handle.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    public abstract void handle(Context context, Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        handle(context, intent);
    }
}
