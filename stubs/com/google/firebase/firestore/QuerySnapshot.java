/*
 * Stand-in for Firebase Firestore's QuerySnapshot (not served by Maven Central): the documents a
 * query found, in its order.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public class QuerySnapshot {

    private final ArrayList<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = new ArrayList<>(documents);
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
