/*
 * Stand-in for Firebase Firestore's DocumentSnapshot (not served by Maven Central): one document
 * as read, mapped onto a class by its field names.
 */
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DocumentSnapshot {

    final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /**
     * Makes the class with its no-argument constructor and fills its fields by name, numbers
     * converted to the field's type; fields the class lacks are ignored.
     */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Class<?> c = valueType; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || !data.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    // Fields are set directly, private ones too, where Firestore uses setters and
                    // public fields.
                    field.set(object, convert(data.get(field.getName()), field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + valueType.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        // Firestore does not turn a number into a String field; this stub does.
        if (type == String.class) return String.valueOf(value);
        return value;
    }
}
