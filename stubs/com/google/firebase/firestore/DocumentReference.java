/*
 * Stand-in for Firebase Firestore's DocumentReference (not served by Maven Central): reads and
 * writes one document of the in-memory store; answers with completed Tasks.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(firestore.documents(collection).get(id)));
    }

    /** Writes a Map or a bean (its fields by name); with merge, fields left out are kept. */
    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields = new HashMap<>();
        Map<String, Object> old = firestore.documents(collection).get(id);
        // Only top-level fields are kept here; Firestore's merge also merges into nested maps.
        if (options.merge && old != null) {
            fields.putAll(old);
        }
        try {
            if (data instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                    fields.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            } else {
                // Reads every non-static field, private ones too; Firestore maps a bean by its
                // public getters and fields.
                for (Class<?> c = data.getClass(); c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                            field.setAccessible(true);
                            fields.put(field.getName(), field.get(data));
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            return Tasks.forException(e);
        }
        firestore.documents(collection).put(id, fields);
        return Tasks.forResult(null);
    }
}
