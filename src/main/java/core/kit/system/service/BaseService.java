package core.kit.system.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base for the app's started services: onStart runs on each start, startMode is the restart mode
 * returned to Android, and onClose runs on destroy.
 */
public abstract class BaseService extends Service {
    protected Context mContext;

    public abstract void onStart(Intent intent);

    public abstract int startMode();

    public abstract void onClose();

    public abstract Context getContext();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent);
        return startMode();
    }

    @Override
    public void onDestroy() {
        onClose();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
