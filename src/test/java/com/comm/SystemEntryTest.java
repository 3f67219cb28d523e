/*
 * Checks two system entry points: AlarmService started through a ServiceController, and a
 * low-battery broadcast sent to the application. The service test reads the foreground
 * notification, its content intent and the toast, then destroys the service and reads the first
 * log line under its tag. The broadcast test sets the battery capacity on the shadow
 * BatteryManager and checks that ReceiverExport is the first receiver listed for the intent. It
 * then runs SystemEvents on the same intent, where only the battery callback fires, reporting that
 * capacity.
 */
package com.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.base.main.MainAct;
import com.comm.receiver.ReceiverExport;
import com.comm.service.AlarmService;
import com.mcu.game.mom.play.game.free.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import core.kit.system.receiver.SystemEvents;
import core.kit.util.tools.DeviceState;

@RunWith(RobolectricTestRunner.class)
public class SystemEntryTest {

    @Test
    public void alarmServiceGoesForegroundWithNotificationAndToast() {
        // Calls create, then onStartCommand with flags 0 and start id 1, which is where the
        // service goes to the foreground.
        ServiceController<AlarmService> controller =
                Robolectric.buildService(AlarmService.class, new Intent()).create().startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        // The notification uses the launcher icon, and its content intent opens MainAct.
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        assertEquals(MainAct.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Service Start", ShadowToast.getTextOfLatestToast());

        // Destroying the service writes CloseService as the first log entry under the AlarmService
        // tag.
        controller.destroy();
        assertEquals("CloseService", ShadowLog.getLogsForTag("AlarmService").get(0).msg);
    }

    @Test
    public void batteryBroadcastReachesBatteryWatcherOnly() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryManager battery = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // The battery callback below must report this 57 back as batteryPercent.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
        Intent intent = new Intent(Intent.ACTION_BATTERY_LOW);
        // ReceiverExport is the first receiver the shadow application lists for
        // ACTION_BATTERY_LOW. Sending the broadcast and then draining the looper lets it handle
        // the intent.
        assertTrue(shadowOf(app).getReceiversForIntent(intent).get(0) instanceof ReceiverExport);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        final List<String> heard = new ArrayList<>();
        // All three watchers are chained on one SystemEvents built from the battery-low intent,
        // and only the battery watcher adds to heard, leaving exactly one entry.
        SystemEvents.from(app, intent).watchNetwork(new SystemEvents.Handler.Callback() {
            @Override
            public void onEvent(Context context, DeviceState.Info rec) {
                heard.add("network");
            }
        }).watchBattery(new SystemEvents.Handler.Callback() {
            @Override
            public void onEvent(Context context, DeviceState.Info rec) {
                heard.add("battery " + rec.batteryPercent);
            }
        }).watchStorage(new SystemEvents.Handler.Callback() {
            @Override
            public void onEvent(Context context, DeviceState.Info rec) {
                heard.add("storage");
            }
        });
        assertEquals("[battery 57]", heard.toString());
    }
}
