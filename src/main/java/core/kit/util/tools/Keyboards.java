package core.kit.util.tools;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard control.
 */
public class Keyboards {
    private final InputMethodManager manager;

    private Keyboards(Context context) {
        manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static Keyboards of(Context context) {
        return new Keyboards(context);
    }

    /** Hides the soft keyboard shown for the view's window. */
    public void hide(View view) {
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
