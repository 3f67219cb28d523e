package engine.game.style;

import android.content.Context;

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

    public FontApplier styleSubText(ViewItem.Holder holder) {
        holder.setSubTextFont(book.getTextFont());
        return this;
    }

    public FontApplier styleNumber(ViewItem.Holder holder) {
        holder.setFont(book.getNumberFont());
        return this;
    }
}
