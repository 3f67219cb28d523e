package core.kit.util.tools;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * The installed app's build state.
 */
public class BuildState {

    private static BuildState instance;

    private BuildState() {
    }

    public static BuildState get() {
        if (instance == null) {
            instance = new BuildState();
        }
        return instance;
    }

    /**
     * The app's FLAG_DEBUGGABLE. Callers pass no context, so the running application is looked up.
     */
    public boolean isDebuggable() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
