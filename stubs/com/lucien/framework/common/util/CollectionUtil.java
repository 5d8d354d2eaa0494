// Stand-in for the com.lucien.framework class of this name, which can't be had: only what this program calls.
package com.lucien.framework.common.util;

import java.util.Collection;

import org.springframework.util.CollectionUtils;

public class CollectionUtil {
    public static boolean isNotEmpty(Collection<?> collection) {
        return !CollectionUtils.isEmpty(collection);
    }
}
