package core.res.text;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;

/**
 * Fixed texts of the app's dialogs.
 */
public class Texts {
    private final Context context;

    private Texts(Context context) {
        this.context = context;
    }

    public static Texts get(Context context) {
        return new Texts(context);
    }

    /** Dialog title: the app's name. */
    public String getTitle() {
        return context.getString(R.string.app_name);
    }
}
