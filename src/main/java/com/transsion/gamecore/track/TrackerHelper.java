package com.transsion.gamecore.track;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out one shared tracker per tracker class, made with its no-argument constructor on first
 * use.
 */
public final class TrackerHelper {

    private static final Map<Class<?>, Object> trackers = new ConcurrentHashMap<>();

    private TrackerHelper() {
    }

    public static <T> T getTracker(Class<T> type) {
        return type.cast(trackers.computeIfAbsent(type, key -> {
            try {
                return key.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Can not create tracker " + key.getName(), e);
            }
        }));
    }
}
