/*
 * Wraps a Dialog around one inflated layout with no title bar and forwards a user cancel to the
 * overridable onCancel hook; subclasses find their views in dialogView.
 */
package engine.kit.panel.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A dialog built from one layout. onCancel runs when the user cancels it (back or outside touch).
 */
public class BaseDialog extends Dialog {

    protected Context context;
    protected View dialogView;

    public BaseDialog(Context context, int layoutId, boolean cancelable) {
        super(context);
        this.context = context;
        // The no-title feature has to be requested before setContentView, or the platform rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(dialogView);
        setCancelable(cancelable);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                BaseDialog.this.onCancel();
            }
        });
    }

    /**
     * Empty by default, and a plain dismiss does not call it.
     */
    public void onCancel() {
    }
}
