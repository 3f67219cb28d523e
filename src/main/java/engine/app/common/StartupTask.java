/*
 * Starts AlarmService when run is called, picking the start call by the device's platform level.
 */
package engine.app.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.comm.service.AlarmService;

/**
 * Startup work of the app: starts the AlarmService.
 */
public class StartupTask {
    private final Context context;

    private StartupTask(Context context) {
        this.context = context;
    }

    public static StartupTask of(Context context) {
        return new StartupTask(context);
    }

    public void run() {
        Intent intent = new Intent(context, AlarmService.class);
        // From API 26 a background app may not simply start a service, so startForegroundService
        // is used there, and the platform then expects the service to go to the foreground soon.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
