/*
 * Null-tolerant checks on text and collections. Every positive form (isNotEmpty, isNotBlank,
 * hasText, hasItems) negates a null-or-empty test, so null always counts as missing.
 */
package com.cylelin.android.gpstracker.utils;

import java.util.Collection;

/**
 * Text checks used by the screens.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(String text) {
        // A null, empty or whitespace-only text is blank. For example, "  " trims to "" and gives
        // true, while "a " gives false.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(String text) {
        // Unlike isBlank, whitespace counts as content here, so isEmpty(" ") is false.
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** A null or empty list (TransactionPresenter). */
    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return !isEmpty(items);
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isEmptyList(Collection<?> items) {
        return isEmpty(items);
    }

    public static boolean hasText(String text) {
        return isNotBlank(text);
    }

    public static boolean hasItems(Collection<?> items) {
        return isNotEmpty(items);
    }

    /** No value (a date, an adapter ...); text goes to isEmpty(String). */
    public static boolean isEmpty(Object value) {
        // The overload is chosen by static type. An empty list passed as Object lands here rather
        // than in isEmpty(Collection), so it gives false; only null counts as empty for non-text
        // values.
        return value instanceof String ? isEmpty((String) value) : value == null;
    }
}
