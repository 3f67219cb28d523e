package app.lib.util;

/** Checks a reply's header status: anything but 0 throws. */
public class ResultChecker {
    private ResultChecker() {
    }

    public static void check(int status) {
        if (status != 0) {
            throw new IllegalStateException("bad reply status " + status);
        }
    }
}
