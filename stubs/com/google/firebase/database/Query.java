/*
 * Stand-in for the Firebase Realtime Database's query (see FirebaseDatabase): a path, optionally
 * narrowed to the children whose child orderBy holds a string from start to end.
 */
package com.google.firebase.database;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final String start;
    private final String end;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String start, String end) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, start, end);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, start, value);
    }

    /** Called now, and again after every write at, above or under this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(this, listener, null);
        database.register(registration);
        registration.fire();
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Registration(this, listener, null).fire();
    }

    /** onChildAdded for each child here now, and for each child that a later write brings. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Registration registration = new Registration(this, null, listener);
        database.register(registration);
        registration.fire();
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener);
    }

    @SuppressWarnings("unchecked")
    DataSnapshot snapshot() {
        Object value = database.read(path);
        if (orderBy != null && value instanceof Map) {
            // Children come back here in key order, whereas the real SDK orders the children of an
            // orderByChild query by the value of that child.
            Map<String, Object> inRange = new TreeMap<>();
            for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
                Object order = child.getValue() instanceof Map ? ((Map<String, Object>) child.getValue()).get(orderBy) : null;
                if (order instanceof String ? (start == null || start.compareTo((String) order) <= 0)
                        && (end == null || end.compareTo((String) order) >= 0) : start == null && end == null) {
                    inRange.put(child.getKey(), child.getValue());
                }
            }
            value = inRange.isEmpty() ? null : inRange;
        }
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
    }

    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        private final Set<String> seen = new HashSet<>();

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        /** Posts to the main thread what the listener is owed for the data as it is now. */
        void fire() {
            final DataSnapshot snapshot = query.snapshot();
            if (valueListener != null) {
                FirebaseDatabase.post(() -> valueListener.onDataChange(snapshot));
                return;
            }
            // Only onChildAdded is ever sent here, and seen never drops a key, so a child that is
            // removed and then written again is not announced a second time; the real SDK also
            // reports changed, removed and moved children.
            String previous = null;
            for (final DataSnapshot child : snapshot.getChildren()) {
                if (seen.add(child.getKey())) {
                    final String previousKey = previous;
                    FirebaseDatabase.post(() -> childListener.onChildAdded(child, previousKey));
                }
                previous = child.getKey();
            }
        }
    }
}
