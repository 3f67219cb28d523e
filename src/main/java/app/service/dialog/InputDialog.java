/*
 * Wraps a ConfirmDialog view that holds a text field. setContent fills the title, the message and
 * the two button labels, and setOnInput stores the listener and shows the dialog. Each button
 * choice is then passed on together with the field's current text.
 */
package app.service.dialog;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;
import com.solvetro.act.HideKeyboardEditText;

import engine.game.dialog.ConfirmDialog;

/**
 * Text input dialog. It reports its button (1 left/no, 2 right/yes, 3 cancel) with the typed text.
 */
public class InputDialog {

    private InputDialog() {
    }

    public static Builder create(Context context, boolean cancelable) {
        return new Builder(context, cancelable);
    }

    public static class Builder extends ConfirmDialog.ConfirmView {

        public interface InputListener {
            void onInput(int ok, String text);
        }

        private HideKeyboardEditText input;
        private InputListener listener;

        private Builder(Context context, boolean cancelable) {
            super(context, R.layout.kit_input, cancelable);
            // kitInput is looked up in dialogView, which the parent constructor has already built
            // from kit_input.
            input = (HideKeyboardEditText) dialogView.findViewById(R.id.kitInput);
        }

        /**
         * A null button text keeps the default label (확인 for yes, 취소 for no).
         */
        public Builder setContent(String title, String message, String yesText, String noText) {
            // setTexts takes the no label before the yes label, the reverse of this method's
            // parameters. A null label picks the kit_cancel or kit_ok string.
            setTexts(title, message, noText != null ? noText : context.getString(R.string.kit_cancel),
                    yesText != null ? yesText : context.getString(R.string.kit_ok));
            return this;
        }

        /**
         * Also shows the dialog.
         */
        public Builder setOnInput(InputListener listener) {
            this.listener = listener;
            show();
            return this;
        }

        @Override
        protected void notifyChoice(int ok) {
            // With no listener set, a choice is dropped. The text is read at the moment of the
            // choice, so cancel (3) also carries whatever was typed.
            if (listener != null)
                listener.onInput(ok, input.getText().toString());
        }
    }
}
