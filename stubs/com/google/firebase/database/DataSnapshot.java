// Stand-in for the Firebase Realtime Database, which no registry here serves: a small in-memory tree
// in this process. Nothing goes to a network.
// A snapshot holds what was stored at one path.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * Children come in the map's own order; Firebase gives them ordered by key.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /** A stored map becomes a new instance of the class, its entries set on the fields of the same names. */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof Map)) {
            return valueType.cast(value);
        }
        try {
            T instance = valueType.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    // Sets fields by name even when they are private; Firebase maps through public
                    // fields and setters.
                    Field field = valueType.getDeclaredField(String.valueOf(entry.getKey()));
                    field.setAccessible(true);
                    field.set(instance, entry.getValue());
                } catch (NoSuchFieldException ignored) {
                    // A key without a field of its name is left out.
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + valueType.getName(), e);
        }
    }
}
