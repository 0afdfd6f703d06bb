/*
 * Stand-in for Firebase Firestore's CollectionReference (not served by Maven Central): a query
 * over one collection of the in-memory store, and its documents by id.
 */
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, collection, id);
    }
}
