// Replacement for the Firebase Realtime Database, a server that can't be had here: a read that the
// server refused. The in-memory tree refuses none.
package com.google.firebase.database;

public class DatabaseError {
}
