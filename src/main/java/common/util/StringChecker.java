/*
 * Wraps one string, which may be null, for equality and prefix checks.
 */
package common.util;

import android.text.TextUtils;

/**
 * Compares one string with others.
 */
public class StringChecker {

    private final String value;

    private StringChecker(String value) {
        this.value = value;
    }

    public static StringChecker of(String value) {
        return new StringChecker(value);
    }

    public boolean isEqualTo(String other) {
        // Two nulls count as equal here, and null against text is false.
        return TextUtils.equals(value, other);
    }

    public boolean startsWith(String prefix) {
        // A null value gives false, but a null prefix throws.
        return value != null && value.startsWith(prefix);
    }
}
