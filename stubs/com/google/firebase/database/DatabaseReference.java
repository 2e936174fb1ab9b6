// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database is
// not served): a path in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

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

    /** A child under a new unique key. */
    public DatabaseReference push() {
        return child(UUID.randomUUID().toString());
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public void setValue(Object value) {
        synchronized (database) {
            parent(true).put(getKey(), value);
        }
    }

    public void updateChildren(Map<String, Object> update) {
        synchronized (database) {
            Map<String, Object> parent = parent(true);
            Object current = parent.get(getKey());
            Map<String, Object> children = current instanceof Map ? cast(current) : new LinkedHashMap<>();
            children.putAll(update);
            parent.put(getKey(), children);
        }
    }

    /** What is stored here (a Map for a node with children), or null; the way a run reads the tree back. */
    public Object getValue() {
        synchronized (database) {
            Map<String, Object> parent = parent(false);
            return parent == null ? null : parent.get(getKey());
        }
    }

    /** The map that holds this path's value, made on the way when create is set. */
    private Map<String, Object> parent(boolean create) {
        Map<String, Object> map = database.root;
        String[] segments = path.split("/");
        for (int i = 0; i < segments.length - 1; i++) {
            Object next = map.get(segments[i]);
            if (!(next instanceof Map)) {
                if (!create) {
                    return null;
                }
                next = new LinkedHashMap<String, Object>();
                map.put(segments[i], next);
            }
            map = cast(next);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object map) {
        return (Map<String, Object>) map;
    }
}
