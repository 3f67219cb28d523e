package engine.game.style;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import engine.app.common.FontBook;
import engine.kit.util.widget.ViewItem;

/**
 * Puts FontBook's typefaces on holders: title font on the text, text font on the sub text,
 * number font on number labels.
 */
public class FontApplier {
    private final FontBook book;

    private FontApplier(Context context) {
        book = FontBook.get(context);
    }

    public static FontApplier of(Context context) {
        return new FontApplier(context);
    }

    public FontApplier styleText(ViewItem.Holder holder) {
        holder.setFont(book.getTitleFont());
        return this;
    }

    /** The sub text is the group's second TextView. */
    public FontApplier styleSubText(ViewItem.Holder holder) {
        findText(holder.getView(), new int[]{1}).setTypeface(book.getTextFont());
        return this;
    }

    public FontApplier styleNumber(ViewItem.Holder holder) {
        holder.setFont(book.getNumberFont());
        return this;
    }

    private TextView findText(View v, int[] skip) {
        if (v instanceof TextView) {
            return skip[0]-- == 0 ? (TextView) v : null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), skip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
