package app.service.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mcu.game.mom.play.game.free.R;
import com.solvetro.act.HideKeyboardEditText;

import engine.kit.panel.base.BaseDialog;

/**
 * Text input dialog. It reports its button (1 left/no, 2 right/yes, 3 cancel) with the typed text.
 */
public class InputDialog {

    private InputDialog() {
    }

    public static Builder create(Context context, boolean cancelable) {
        return new Builder(context, cancelable);
    }

    public static class Builder extends BaseDialog {

        public interface InputListener {
            void onInput(int ok, String text);
        }

        private HideKeyboardEditText input;
        private InputListener listener;

        private Builder(Context context, boolean cancelable) {
            super(context, R.layout.kit_input, cancelable);
            input = (HideKeyboardEditText) dialogView.findViewById(R.id.kitInput);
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

        /**
         * A null button text keeps the default label (확인 for yes, 취소 for no).
         */
        public Builder setContent(String title, String message, String yesText, String noText) {
            ((TextView) dialogView.findViewById(R.id.kitTitle)).setText(title);
            ((TextView) dialogView.findViewById(R.id.kitMessage)).setText(message);
            ((Button) dialogView.findViewById(R.id.kitRight)).setText(yesText != null ? yesText : context.getString(R.string.kit_ok));
            ((Button) dialogView.findViewById(R.id.kitLeft)).setText(noText != null ? noText : context.getString(R.string.kit_cancel));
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
        public void onCancel() {
            notifyInput(3);
        }

        private void choose(int ok) {
            dismiss();
            notifyInput(ok);
        }

        private void notifyInput(int ok) {
            if (listener != null)
                listener.onInput(ok, input.getText().toString());
        }
    }
}
