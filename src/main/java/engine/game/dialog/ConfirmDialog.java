/*
 * Builds a two-button question dialog and reports one numbered choice to a listener. Callers chain
 * create, setTexts and then setListener, which also shows the dialog, so the texts must be set
 * before it. A button press dismisses the dialog and reports 1 or 2, while a cancel reaches
 * onCancel through BaseDialog and reports 3.
 */
package engine.game.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.panel.base.BaseDialog;

/**
 * Two-button question dialog. The choice is 1 for the left (no) button, 2 for the right (yes)
 * button and 3 when the dialog is cancelled.
 */
public class ConfirmDialog {

    private ConfirmDialog() {
    }

    public static ConfirmView create(Context context, boolean cancelable) {
        return new ConfirmView(context, cancelable);
    }

    public static class ConfirmView extends BaseDialog {

        public interface ChoiceListener {
            void onChoice(int choice);
        }

        private ChoiceListener listener;

        private ConfirmView(Context context, boolean cancelable) {
            this(context, R.layout.kit_confirm, cancelable);
        }

        /**
         * For dialogs of the same shape with more in their layout (kitTitle, kitMessage, kitLeft, kitRight).
         */
        protected ConfirmView(Context context, int layoutId, boolean cancelable) {
            super(context, layoutId, cancelable);
            // Dismissing through a button is not a cancel, so each close of the dialog reports
            // only one choice.
            dialogView.findViewById(R.id.kitLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(1);
                }
            });
            dialogView.findViewById(R.id.kitRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(2);
                }
            });
        }

        public ConfirmView setTexts(String title, String message, String leftText, String rightText) {
            ((TextView) dialogView.findViewById(R.id.kitTitle)).setText(title);
            ((TextView) dialogView.findViewById(R.id.kitMessage)).setText(message);
            ((Button) dialogView.findViewById(R.id.kitLeft)).setText(leftText);
            ((Button) dialogView.findViewById(R.id.kitRight)).setText(rightText);
            return this;
        }

        /**
         * Also shows the dialog.
         */
        public ConfirmView setListener(ChoiceListener listener) {
            this.listener = listener;
            show();
            return this;
        }

        @Override
        public void onCancel() {
            // A back press or outside touch, when the dialog is cancelable, ends here with choice
            // 3.
            notifyChoice(3);
        }

        private void choose(int choice) {
            dismiss();
            notifyChoice(choice);
        }

        /**
         * With no listener set the choice is dropped; subclasses can override this to act on the
         * choice themselves.
         */
        protected void notifyChoice(int choice) {
            if (listener != null)
                listener.onChoice(choice);
        }
    }
}
