package app.lib.ui.tools;

import android.content.Context;

/**
 * Looks up resource ids by name.
 */
public class ResourceIds {
    private final Context context;

    private ResourceIds(Context context) {
        this.context = context;
    }

    public static ResourceIds from(Context context) {
        return new ResourceIds(context);
    }

    /**
     * The R.id value named name, or 0 when there is none.
     */
    public int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
