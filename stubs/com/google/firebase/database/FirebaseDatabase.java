// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database): FirebaseDatabase.
// There is no database server here: values are kept in memory by path.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Map<String, Object> values = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
