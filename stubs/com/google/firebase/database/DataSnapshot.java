/*
 * Stand-in for the Firebase Realtime Database's snapshot (see FirebaseDatabase). Beans are read
 * through their no-argument constructor and their setters or public fields, as the SDK reads them.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) fromTree(value, type);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> type) {
        // Returns the stored tree unconverted; the SDK builds the indicated type, beans inside
        // collections included.
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    @SuppressWarnings("unchecked")
    private static Object fromTree(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        if (!(value instanceof Map) || type.isInstance(value)) {
            return value;
        }
        try {
            Object bean = type.getConstructor().newInstance();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                String name = entry.getKey();
                Method setter = null;
                for (Method method : type.getMethods()) {
                    if (method.getName().equals("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1))
                            && method.getParameterTypes().length == 1) {
                        setter = method;
                    }
                }
                if (setter != null) {
                    setter.invoke(bean, fromTree(entry.getValue(), setter.getParameterTypes()[0]));
                } else {
                    // A stored key with neither a setter nor a public field throws here, while the
                    // SDK logs a warning and skips it.
                    Field field = type.getField(name);
                    field.set(bean, fromTree(entry.getValue(), field.getType()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read " + type, e);
        }
    }
}
