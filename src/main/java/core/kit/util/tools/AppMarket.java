package core.kit.util.tools;

import android.content.Context;

/**
 * The market the app was installed from.
 */
public class AppMarket {

    private static final String PLAY_STORE = "com.android.vending";

    private final Context context;

    private AppMarket(Context context) {
        this.context = context;
    }

    public static AppMarket of(Context context) {
        return new AppMarket(context);
    }

    /**
     * True when another market than the Play Store installed the app; such markets do not allow
     * links to other apps.
     */
    public boolean isRestricted() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && !installer.equals(PLAY_STORE);
    }
}
