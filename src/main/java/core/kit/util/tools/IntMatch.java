/*
 * Wraps one int so it can be tested against a varargs list of codes.
 */
package core.kit.util.tools;

/**
 * Checks a number against a set of codes.
 */
public class IntMatch {

    private final int value;

    private IntMatch(int value) {
        this.value = value;
    }

    public static IntMatch of(int value) {
        return new IntMatch(value);
    }

    public boolean isOneOf(int... values) {
        // Linear scan; an empty list gives false, and duplicates change nothing.
        for (int v : values) {
            if (v == value) return true;
        }
        return false;
    }
}
