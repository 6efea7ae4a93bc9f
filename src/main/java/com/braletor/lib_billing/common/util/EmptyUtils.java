/*
 * Null-or-empty checks for strings, collections and maps.
 */
package com.braletor.lib_billing.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具
 */
public class EmptyUtils {

    /**
     * null、空字符串、空集合、空Map 为 true
     */
    public static boolean checkObject(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof String) {
            return ((String) object).isEmpty();
        }
        if (object instanceof Collection) {
            return ((Collection) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map) object).isEmpty();
        }
        // Arrays and all other types count as non-empty. A string of spaces is also non-empty,
        // since only isEmpty is tested.
        return false;
    }

    /**
     * null 或空字符串为 true
     */
    public static boolean checkText(String text) {
        // Equivalent to checkObject for a String, without the type tests.
        return text == null || text.isEmpty();
    }
}
