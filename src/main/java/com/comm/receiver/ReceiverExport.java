/*
 * Broadcast receiver that, for each delivered intent, builds SystemEvents from the context and
 * intent three times to watch network, battery and storage state in turn.
 */
package com.comm.receiver;

import android.content.Context;
import android.content.Intent;

import core.kit.system.receiver.BaseReceiver;
import core.kit.system.receiver.SystemEvents;
import core.kit.util.tools.DeviceState;

public class ReceiverExport extends BaseReceiver {

    // Registers the system event handlers; the callbacks do nothing.
    @Override
    public void handle(Context context, Intent intent) {
        // Each watch call starts from its own SystemEvents.from(context, intent) result rather
        // than one shared instance.
        SystemEvents.from(context, intent).watchNetwork(new SystemEvents.Handler.Callback() {
            @Override
            public void onEvent(Context context, DeviceState.Info rec) {
            }
        });
        SystemEvents.from(context, intent).watchBattery(new SystemEvents.Handler.Callback() {
            @Override
            public void onEvent(Context context, DeviceState.Info rec) {
            }
        });
        SystemEvents.from(context, intent).watchStorage(new SystemEvents.Handler.Callback() {
            @Override
            public void onEvent(Context context, DeviceState.Info rec) {
            }
        });
    }
}
