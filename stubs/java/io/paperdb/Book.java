// Stand-in for Paper's Book (io.paperdb:paperdb, not served by the registry): one named key/value
// store. Values are copied by Java serialization on write and read, as Paper stores copies.
package io.paperdb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Book {

    private final Map<String, byte[]> values = new HashMap<>();

    public synchronized <T> Book write(String key, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Paper doesn't support writing null root values");
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Java serialization needs the value and all it holds to be Serializable, or this
            // throws; Paper's own serializer does not ask that.
            out.writeObject(value);
            out.close();
            values.put(key, bytes.toByteArray());
        } catch (java.io.IOException e) {
            throw new RuntimeException("Can't write " + key, e);
        }
        return this;
    }

    public <T> T read(String key) {
        return read(key, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        byte[] stored = values.get(key);
        if (stored == null) return defaultValue;
        try {
            return (T) new ObjectInputStream(new ByteArrayInputStream(stored)).readObject();
        } catch (Exception e) {
            throw new RuntimeException("Can't read " + key, e);
        }
    }

    public synchronized boolean exist(String key) {
        return values.containsKey(key);
    }

    public synchronized void delete(String key) {
        values.remove(key);
    }

    public synchronized void destroy() {
        values.clear();
    }

    public synchronized List<String> getAllKeys() {
        return new ArrayList<>(values.keySet());
    }
}
