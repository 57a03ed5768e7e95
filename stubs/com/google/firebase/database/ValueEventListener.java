// Replacement for the Firebase Realtime Database, a server that can't be had here: hears a node.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
