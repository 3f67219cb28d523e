/*
 * Keeps a varargs array and copies it into a growable list when asked.
 */
package common.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Turns an array into a list.
 */
public class ListWrapper<T> {

    private final T[] items;

    private ListWrapper(T[] items) {
        this.items = items;
    }

    @SafeVarargs
    public static <T> ListWrapper<T> of(T... items) {
        return new ListWrapper<>(items);
    }

    public ArrayList<T> toArrayList() {
        // Copies into a new ArrayList, so callers can add and remove items. Arrays.asList by
        // itself would be fixed-size.
        return new ArrayList<>(Arrays.asList(items));
    }
}
