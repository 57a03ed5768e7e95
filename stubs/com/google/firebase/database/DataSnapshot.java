// Replacement for the Firebase Realtime Database, a server that can't be had here: what a node of
// the in-memory tree held when it was read.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    static String[] segments(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    public DataSnapshot child(String path) {
        DataSnapshot s = this;
        for (String segment : segments(path)) {
            s = new DataSnapshot(segment, s.value instanceof Map ? ((Map<?, ?>) s.value).get(segment) : null);
        }
        return s;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(e.getKey().toString(), e.getValue()));
            }
        }
        return children;
    }

    public Object getValue() {
        return value;
    }

    /** The node as an object of the class: its children set the fields of the same names. */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (DataSnapshot child : getChildren()) {
                Field field;
                try {
                    // Only fields declared on the class itself match, by exact name, while the
                    // real mapper also uses setters and inherited public fields.
                    field = type.getDeclaredField(child.key);
                } catch (NoSuchFieldException e) {
                    continue;
                }
                field.setAccessible(true);
                Object v = child.value;
                Class<?> t = field.getType();
                if (v instanceof Number && (t == long.class || t == Long.class)) {
                    v = ((Number) v).longValue();
                } else if (v instanceof Number && (t == int.class || t == Integer.class)) {
                    v = ((Number) v).intValue();
                } else if (v instanceof Number && (t == double.class || t == Double.class)) {
                    v = ((Number) v).doubleValue();
                }
                field.set(object, v);
            }
            return object;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            // This stub raises IllegalStateException, whereas the real client raises
            // DatabaseException.
            throw new IllegalStateException("Can't read " + key + " as " + type.getName(), e);
        }
    }
}
