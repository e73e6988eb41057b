/*
 * Stand-in for Paper's Book (io.paperdb:paperdb): one named key-value store, kept in memory.
 */
package io.paperdb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class Book {

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T read(String key) {
        return (T) values.get(key);
    }

    public <T> T read(String key, T defaultValue) {
        T value = read(key);
        return value == null ? defaultValue : value;
    }

    public <T> Book write(String key, T value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return this;
    }

    public void delete(String key) {
        values.remove(key);
    }

    public boolean exist(String key) {
        return values.containsKey(key);
    }

    public void destroy() {
        values.clear();
    }

    public List<String> getAllKeys() {
        return new ArrayList<>(values.keySet());
    }
}
