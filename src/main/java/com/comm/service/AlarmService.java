/*
 * Foreground service. On start it builds a notification with the launcher icon that targets
 * MainAct, promotes itself with that notification's id, and shows a start toast. Closing only
 * writes a debug log.
 */
package com.comm.service;

import android.content.Context;
import android.content.Intent;

import com.base.main.MainAct;
import com.mcu.game.mom.play.game.free.R;

import com.base.main.config.AppConfig;
import core.kit.system.service.BaseService;
import core.kit.util.tools.AppLog;
import core.kit.util.tools.BuildState;
import core.kit.util.view.Notifications;
import engine.kit.util.widget.Toaster;

public class AlarmService extends BaseService {

    public static final int NOTIFICATION_ID = 552367552;
    public static final int PRIORITY = 1;
    public static final int INTERVAL_SECONDS = 60;

    @Override
    public void onClose() {
        AppLog.debug("AlarmService", "CloseService");
    }

    @Override
    public int startMode() {
        // The start mode BaseService receives is PRIORITY, which is 1.
        return PRIORITY;
    }

    @Override
    public Context getContext() {
        // The service is its own context; mContext used in onStart is supplied by BaseService.
        return this;
    }

    @Override
    public void onStart(Intent intent) {
        Notifications.Entry noti = Notifications.create(mContext, R.mipmap.ic_launcher, MainAct.class)
                .build();
        // The id and notification both come from the same Entry, so the foreground notification is
        // the one just built.
        startForeground(noti.getId(), noti.getNotification());
        Toaster.make(mContext, "Service Start")
                .show();

        // The error log needs both the AppConfig.debug constant and the runtime debuggable build
        // check to be true.
        if (AppConfig.debug && BuildState.get().isDebuggable()) {
            AppLog.error("AlarmService", "StartService");
        }
    }

}
