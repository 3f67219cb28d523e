package core.kit.util.tools;

/**
 * Hands app messages to the log.
 */
public class Messages {
    private Messages() {
    }

    public static void handle(String message) {
        AppLog.debug("Messages", message);
    }
}
