/*
 * Null-tolerant checks and defaults. isEmpty treats null like an empty text or collection, and
 * isEmptyList is the same collection check under another name. The ensure methods swap null for 0
 * or an empty string, so callers can unbox or concatenate without a null check.
 */
package unnamed;

import java.util.Collection;

/**
 * Null checks and null-to-default helpers for view objects.
 */
public class EmptyUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyList(Collection<?> collection) {
        return isEmpty(collection);
    }

    /** 0 for null. */
    public static Long ensureLong(Long value) {
        return value == null ? 0L : value;
    }

    /** 0 for null. */
    public static Integer ensureInteger(Integer value) {
        return value == null ? 0 : value;
    }

    /** "" for null. */
    public static String ensureString(String value) {
        return value == null ? "" : value;
    }
}
