// Replacement for the Firebase Realtime Database, a server that can't be had here: one in-memory
// tree of maps, strings, numbers and booleans, shared by every reference. A write never changes a
// map that is already stored; it copies the maps on its path, so a snapshot keeps what it saw.
package com.google.firebase.database;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * The tree starts empty and lives only in memory, unlike the server's tree, which outlasts the
     * process.
     */
    Object root;
    final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    void listen(String path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
    }
}
