// Stand-in for the Firebase Realtime Database, which no registry here serves: a small in-memory tree
// in this process. Nothing goes to a network.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final Map<String, Object> root = new HashMap<>();

    /**
     * Needs no initialized FirebaseApp, unlike Firebase, which throws without one.
     */
    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root, new ArrayList<>());
    }
}
