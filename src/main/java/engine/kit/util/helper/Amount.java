/*
 * Formats a number with grouping separators and no decimals.
 */
package engine.kit.util.helper;

import java.text.DecimalFormat;

/**
 * An amount shown with thousands separators, e.g. 5,000.
 */
public class Amount {

    private final double value;

    private Amount(double value) {
        this.value = value;
    }

    public static Amount of(double value) {
        return new Amount(value);
    }

    public String format() {
        // The pattern rounds half-even and uses the default locale's separators: 5000 gives 5,000
        // and 1234.5 gives 1,234.
        return new DecimalFormat("#,##0").format(value);
    }
}
