/*
 * Static, non-instantiable helpers that treat null and zero-length values alike; the String
 * overloads turn such text into a fallback.
 */
package com.taltalio.zjyd_base.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class EmptyUtils {
    private EmptyUtils() {
    }

    /**
     * True for null, an empty text, collection, map or array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // Covers String and every other CharSequence; text made only of spaces is not empty.
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Reflection handles arrays of any element type, primitive ones included; any other kind
        // of object counts as non-empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static String isEmptyToString(String s) {
        return isEmptyToString(s, "");
    }

    public static String isEmptyToString(String s, String defValue) {
        // For example, isEmptyToString(null, "-") returns "-", while " " comes back unchanged.
        return isEmpty(s) ? defValue : s;
    }
}
