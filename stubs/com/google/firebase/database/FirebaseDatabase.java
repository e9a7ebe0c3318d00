/*
 * Stand-in for the Firebase Realtime Database (firebase-database is not served here): one JSON-like
 * tree in this process's memory, with listeners called back on the main thread as the SDK does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Query.Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // A leading or doubled slash leaves an empty key in the path; the SDK drops empty
        // segments.
        return new DatabaseReference(this, new ArrayList<>(Arrays.asList(path.split("/"))));
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    @SuppressWarnings("unchecked")
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    /** Puts the tree value at path (null removes it, and parents left empty go too), then tells the listeners. */
    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        synchronized (this) {
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                parents.add(node);
                Object next = node.get(key);
                if (!(next instanceof Map)) {
                    next = new TreeMap<String, Object>();
                    node.put(key, next);
                }
                node = (Map<String, Object>) next;
            }
            String last = path.get(path.size() - 1);
            if (value != null) {
                node.put(last, value);
            } else {
                node.remove(last);
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    node = parents.get(i);
                    node.remove(path.get(i));
                }
            }
        }
        for (Query.Registration registration : registrations()) {
            List<String> watched = registration.query.path;
            int common = Math.min(watched.size(), path.size());
            if (watched.subList(0, common).equals(path.subList(0, common))) {
                registration.fire();
            }
        }
    }

    synchronized List<Query.Registration> registrations() {
        return new ArrayList<>(registrations);
    }

    synchronized void register(Query.Registration registration) {
        registrations.add(registration);
    }

    synchronized void unregister(Object listener) {
        for (Query.Registration registration : new ArrayList<>(registrations)) {
            if (registration.valueListener == listener || registration.childListener == listener) {
                registrations.remove(registration);
            }
        }
    }
}
