package app.lib.util;

import android.net.Uri;

/** Percent-encodes (UTF-8) a value for a query string or form body. */
public class UrlEncoding {
    private final String text;

    private UrlEncoding(String text) {
        this.text = text;
    }

    public static UrlEncoding of(String text) {
        return new UrlEncoding(text);
    }

    public String encoded() {
        return Uri.encode(text);
    }
}
