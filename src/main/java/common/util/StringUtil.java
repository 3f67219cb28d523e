/*
 * Null and zero-length text both count as empty.
 */
package common.util;

import android.text.TextUtils;

/**
 * String checks.
 */
public class StringUtil {

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
