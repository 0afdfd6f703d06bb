/*
 * Stand-in for Firebase Firestore's FieldPath (not served by Maven Central): a dotted path into a
 * document's fields.
 */
package com.google.firebase.firestore;

import java.util.Map;

public final class FieldPath {

    final String[] segments;

    private FieldPath(String[] segments) {
        this.segments = segments;
    }

    /**
     * Firestore rejects empty or null names here; this stub takes any.
     */
    public static FieldPath of(String... fieldNames) {
        return new FieldPath(fieldNames);
    }

    Object valueIn(Map<String, Object> fields) {
        Object value = fields;
        for (String segment : segments) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(segment);
        }
        return value;
    }
}
