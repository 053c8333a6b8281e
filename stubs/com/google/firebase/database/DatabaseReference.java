// Stand-in for the Firebase Realtime Database, which no registry here serves: a small in-memory tree
// in this process. Nothing goes to a network.
// A reference is a path from the root of the tree; a single-value read hands the listener, at once,
// a snapshot of what is stored there.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final Map<String, Object> root;
    private final List<String> path;

    DatabaseReference(Map<String, Object> root, List<String> path) {
        this.root = root;
        this.path = path;
    }

    /**
     * Keys are not checked here, while Firebase rejects keys containing '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(root, childPath);
    }

    /** Stores a value, or a map whose entries become children, at this path. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            node = (Map<String, Object>) node.computeIfAbsent(key, k -> new HashMap<String, Object>());
        }
        node.put(path.get(path.size() - 1), value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        // Calls the listener before returning, whereas Firebase delivers the snapshot later, on
        // the main thread.
        listener.onDataChange(new DataSnapshot(node));
    }
}
