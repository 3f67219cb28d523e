/*
 * Builds a Notification that shows the app label, with a content intent that opens the given
 * activity. build creates the channel first where the platform needs one, and then wraps the
 * result with a fixed id in an Entry. That Entry is what callers pass on to post or show the
 * notification.
 */
package core.kit.util.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Builds the app's notification (on its own channel); tapping it opens the given activity.
 */
public class Notifications {
    /**
     * The channel id and notification id are constants, so every build shares one channel and one
     * notification slot.
     */
    private static final String CHANNEL_ID = "app";
    /**
     * Every Entry carries this id, so posting a new one replaces the earlier notification instead
     * of adding a second.
     */
    private static final int ID = 1;

    private final Context context;
    private final int icon;
    private final Class<?> activityClass;

    private Notifications(Context context, int icon, Class<?> activityClass) {
        this.context = context;
        this.icon = icon;
        this.activityClass = activityClass;
    }

    public static Notifications create(Context context, int icon, Class<?> activityClass) {
        return new Notifications(context, icon, activityClass);
    }

    public Entry build() {
        // The label serves as both the channel name and the title.
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification.Builder builder;
        // Channels exist from API 26 on. Creating one that already exists does not change its
        // importance, so later builds keep the first setting.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_LOW shows the notification without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, activityClass);
        // Request code 0 with FLAG_UPDATE_CURRENT means each build reuses and updates the same
        // PendingIntent. FLAG_IMMUTABLE stops other apps from filling in the intent.
        PendingIntent content = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(icon).setContentTitle(label).setContentIntent(content);
        return new Entry(ID, builder.build());
    }

    /** A built notification with its id. */
    public static class Entry {
        private final int id;
        private final Notification notification;

        private Entry(int id, Notification notification) {
            this.id = id;
            this.notification = notification;
        }

        public int getId() {
            return id;
        }

        public Notification getNotification() {
            return notification;
        }
    }
}
