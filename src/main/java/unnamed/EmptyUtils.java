package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-or-empty checks.
 */
public class EmptyUtils {

    /**
     * Null, an empty CharSequence, Collection or Map, or an empty array.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) return true;
        if (value instanceof CharSequence) return ((CharSequence) value).length() == 0;
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        if (value instanceof Map) return ((Map<?, ?>) value).isEmpty();
        if (value.getClass().isArray()) return java.lang.reflect.Array.getLength(value) == 0;
        return false;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** 0 for null. */
    public static Integer ensureInteger(Integer value) {
        return value == null ? 0 : value;
    }

    /** 0 for null. */
    public static Long ensureLong(Long value) {
        return value == null ? 0L : value;
    }
}
