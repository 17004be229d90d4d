/*
 * Stands in for the host framework's Spring context: the beans that the host registered, by type.
 */
package kd.ebg.aqap.common.utils;

import java.util.HashMap;
import java.util.Map;

public class SpringContextUtil {
    private static final Map<Class<?>, Object> BEANS = new HashMap<>();

    public static <T> T getBean(Class<T> type) {
        return type.cast(BEANS.get(type));
    }

    public static <T> void registerBean(Class<T> type, T bean) {
        BEANS.put(type, bean);
    }
}
