/*
 * Stand-in for the Firebase Realtime Database's reference (see FirebaseDatabase). Beans are
 * written through their getters and public fields, as the SDK writes them.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {
    private static long lastPushId;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null, null);
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new unique key; later keys sort after earlier ones. */
    public DatabaseReference push() {
        long id;
        synchronized (DatabaseReference.class) {
            id = lastPushId = Math.max(lastPushId + 1, System.currentTimeMillis() * 1000);
        }
        // Keys here are "-" and 19 digits of a microsecond count; the SDK's push keys are 20
        // characters mixing a timestamp with random ones.
        return child(String.format("-%019d", id));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        setValue(value, null, null);
        // The returned task is already complete; the SDK completes it only once the server accepts
        // the write.
        return Tasks.forResult(null);
    }

    public void setValue(Object value, CompletionListener listener) {
        setValue(value, null, listener);
    }

    /** The priority is not kept: nothing here orders by it. */
    public void setValue(Object value, Object priority, final CompletionListener listener) {
        database.write(path, toTree(value));
        if (listener != null) {
            FirebaseDatabase.post(() -> listener.onComplete(null, DatabaseReference.this));
        }
    }

    @SuppressWarnings("unchecked")
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                list.add(toTree(item));
            }
            return list;
        }
        Map<String, Object> tree = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    tree.put(String.valueOf(entry.getKey()), child);
                }
            }
            return tree.isEmpty() ? null : tree;
        }
        try {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    tree.put(field.getName(), field.get(value));
                }
            }
            for (Method getter : value.getClass().getMethods()) {
                String name = getter.getName();
                // Only get-prefixed getters are read; the SDK also reads boolean is-getters and
                // skips members marked @Exclude.
                if (name.startsWith("get") && name.length() > 3 && getter.getParameterTypes().length == 0
                        && !Modifier.isStatic(getter.getModifiers()) && getter.getDeclaringClass() != Object.class) {
                    tree.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), getter.invoke(value));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot write " + value.getClass(), e);
        }
        return toTree(tree);
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
