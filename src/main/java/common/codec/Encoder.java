/*
 * Encodes text as Base64 through one lazily created shared instance. The text is first turned into
 * UTF-8 bytes, and the caller's flags control wrapping and padding.
 */
package common.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes text as Base64.
 */
public class Encoder {

    private static Encoder instance;

    private Encoder() {
    }

    public static Encoder getInstance() {
        if (instance == null) {
            instance = new Encoder();
        }
        return instance;
    }

    /**
     * flags are android.util.Base64 flags, e.g. 2 = NO_WRAP.
     */
    public String encode(int flags, String text) {
        // A null text throws NullPointerException at getBytes before any encoding happens.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }
}
