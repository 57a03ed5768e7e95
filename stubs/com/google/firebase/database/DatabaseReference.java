// Replacement for the Firebase Realtime Database, a server that can't be had here: a path in the
// in-memory tree. Listeners hear, on the main looper, the node now and after every later write at,
// above or under it, until they are removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, String.join("/", DataSnapshot.segments(path + "/" + pathString)));
    }

    public void setValue(Object value) {
        db.root = with(db.root, DataSnapshot.segments(path), 0, plain(value));
        for (Map.Entry<String, ValueEventListener> l : new ArrayList<>(db.listeners)) {
            String p = l.getKey();
            if (within(path, p) || within(p, path)) {
                deliver(p, l.getValue());
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(path, listener);
        deliver(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        // This removes the listener from every path it was added at, not only this reference's
        // path as the real client does.
        db.listeners.removeIf(l -> l.getValue() == listener);
    }

    private void deliver(String at, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(null, db.root).child(at);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (db.listeners.stream().anyMatch(l -> l.getValue() == listener)) {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static boolean within(String inner, String outer) {
        return outer.isEmpty() || inner.equals(outer) || inner.startsWith(outer + "/");
    }

    /** The tree as the server keeps it: whole numbers as Long, no empty maps, no null children. */
    private static Object plain(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = plain(e.getValue());
                if (v != null) {
                    map.put(e.getKey().toString(), v);
                }
            }
            return map.isEmpty() ? null : map;
        }
        // Other objects, such as the app's own classes, are stored as they are, while the real
        // client turns them into maps of their fields.
        return value;
    }

    private static Object with(Object node, String[] segments, int i, Object value) {
        if (i == segments.length) {
            return value;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = with(map.get(segments[i]), segments, i + 1, value);
        if (child == null) {
            map.remove(segments[i]);
        } else {
            map.put(segments[i], child);
        }
        return map.isEmpty() ? null : map;
    }
}
