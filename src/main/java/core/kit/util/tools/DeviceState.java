/*
 * Takes one reading of network connection, battery level and free internal storage from system
 * services, and returns it as an immutable Info.
 */
package core.kit.util.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

/**
 * Reads the device's network, battery and storage state.
 */
public class DeviceState {
    private DeviceState() {
    }

    /** One reading of the device state. */
    public static class Info {
        public final boolean connected;
        public final int batteryPercent;
        /**
         * The bytes free to the app on the partition that holds the data directory.
         */
        public final long freeBytes;

        private Info(boolean connected, int batteryPercent, long freeBytes) {
            this.connected = connected;
            this.batteryPercent = batteryPercent;
            this.freeBytes = freeBytes;
        }
    }

    public static Info read(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, and connected becomes false.
        NetworkInfo network = cm.getActiveNetworkInfo();
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return new Info(network != null && network.isConnected(),
                bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY),
                stat.getAvailableBytes());
    }
}
