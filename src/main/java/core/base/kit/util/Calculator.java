package core.base.kit.util;

/**
 * Share arithmetic for progress bars.
 */
public class Calculator {

    private static Calculator instance;

    private Calculator() {
    }

    public static Calculator instance() {
        if (instance == null) {
            instance = new Calculator();
        }
        return instance;
    }

    /**
     * part as a percentage of total; 0 when total is 0.
     */
    public int offset(int total, int part) {
        return total == 0 ? 0 : part * 100 / total;
    }

    /**
     * percent of full.
     */
    public int scale(int full, int percent) {
        return full * percent / 100;
    }
}
