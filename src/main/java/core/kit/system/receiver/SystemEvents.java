/*
 * Matches one received intent's action against fixed lists of actions. Each watch call is checked
 * on its own and returns this, so calls can be chained. A callback runs only when the action is in
 * its list, and a fresh DeviceState reading is made for each match.
 */
package core.kit.system.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.Arrays;
import java.util.List;

import core.kit.util.tools.DeviceState;

/**
 * Sorts a system broadcast by kind (network, battery, storage): a watcher's callback gets the
 * device state only when the broadcast is of its kind.
 */
public class SystemEvents {
    /**
     * The action lists are fixed at class load, and an action is matched only if it is in one of
     * them.
     */
    private static final List<String> NETWORK = Arrays.asList(ConnectivityManager.CONNECTIVITY_ACTION);
    private static final List<String> BATTERY = Arrays.asList(Intent.ACTION_BATTERY_CHANGED,
            Intent.ACTION_BATTERY_LOW, Intent.ACTION_BATTERY_OKAY);
    private static final List<String> STORAGE = Arrays.asList(Intent.ACTION_DEVICE_STORAGE_LOW,
            Intent.ACTION_DEVICE_STORAGE_OK);

    /**
     * The interface only groups Callback and declares nothing of its own.
     */
    public interface Handler {
        interface Callback {
            void onEvent(Context context, DeviceState.Info rec);
        }
    }

    private final Context context;
    private final Intent intent;

    private SystemEvents(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public static SystemEvents from(Context context, Intent intent) {
        return new SystemEvents(context, intent);
    }

    private SystemEvents watch(List<String> actions, Handler.Callback callback) {
        // A null action is in no list, so no callback runs.
        if (actions.contains(intent.getAction())) {
            // The state is read again for each matching watch, so two chained watches on the same
            // intent make two readings.
            callback.onEvent(context, DeviceState.read(context));
        }
        return this;
    }

    public SystemEvents watchNetwork(Handler.Callback callback) {
        return watch(NETWORK, callback);
    }

    public SystemEvents watchBattery(Handler.Callback callback) {
        return watch(BATTERY, callback);
    }

    public SystemEvents watchStorage(Handler.Callback callback) {
        return watch(STORAGE, callback);
    }
}
