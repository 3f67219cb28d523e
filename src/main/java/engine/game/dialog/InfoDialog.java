/*
 * Builds a one-button message dialog: create inflates kit_info, setContent fills its icon, title
 * and message, and the caller shows it through Dialog's show. The OK button only dismisses, and no
 * result is reported.
 */
package engine.game.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.panel.base.BaseDialog;

/**
 * One-button message dialog with an icon, a title and a message.
 */
public class InfoDialog extends BaseDialog {

    private InfoDialog(Context context, boolean cancelable) {
        super(context, R.layout.kit_info, cancelable);
        // OK closes the dialog without a callback, and because dismissing is not a cancel,
        // BaseDialog's onCancel hook does not run.
        dialogView.findViewById(R.id.kitOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static InfoDialog create(Context context, boolean cancelable) {
        return new InfoDialog(context, cancelable);
    }

    public InfoDialog setContent(int iconId, String title, String message) {
        ((ImageView) dialogView.findViewById(R.id.kitIcon)).setImageResource(iconId);
        ((TextView) dialogView.findViewById(R.id.kitTitle)).setText(title);
        ((TextView) dialogView.findViewById(R.id.kitMessage)).setText(message);
        return this;
    }
}
