/*
 * Stand-in for Firebase Firestore (not served by Maven Central): a small in-memory document store
 * with the members the app calls. Documents are kept by collection and id; they start from the
 * JSON file that the system property "firestore.data" names ({"collection": {"id": {fields}}}),
 * or empty without one.
 */
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();
    private FirebaseFirestoreSettings settings;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            String dataFile = System.getProperty("firestore.data");
            if (dataFile != null && !dataFile.isEmpty()) {
                instance.load(dataFile);
            }
        }
        return instance;
    }

    /**
     * Only stored, never read; Firestore throws once the instance has been used, but this stub
     * accepts it at any time.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    /**
     * Firestore rejects a path with an even number of segments; this stub takes any name.
     */
    public CollectionReference collection(String name) {
        return new CollectionReference(this, name);
    }

    Map<String, Map<String, Object>> documents(String collection) {
        Map<String, Map<String, Object>> docs = collections.get(collection);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            collections.put(collection, docs);
        }
        return docs;
    }

    private void load(String dataFile) {
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
            for (Iterator<String> names = root.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject docs = root.getJSONObject(name);
                for (Iterator<String> ids = docs.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    documents(name).put(id, toMap(docs.getJSONObject(id)));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read Firestore data file " + dataFile, e);
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws Exception {
        Map<String, Object> fields = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value instanceof JSONArray || value == JSONObject.NULL) {
                value = value == JSONObject.NULL ? null : value.toString();
            }
            fields.put(key, value);
        }
        return fields;
    }
}
