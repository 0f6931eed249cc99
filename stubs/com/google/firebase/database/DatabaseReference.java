// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): DatabaseReference.
// A write is kept in the stand-in's memory and succeeds at once.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        synchronized (database.values) {
            database.values.put(path, value);
        }
        return new Task<>(null);
    }
}
