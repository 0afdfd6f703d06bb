/*
 * Stand-in for Firebase Firestore's settings (not served by Maven Central): holds the persistence
 * flag the app sets; the in-memory store keeps its documents either way.
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {

    final boolean persistenceEnabled;

    FirebaseFirestoreSettings(Builder builder) {
        persistenceEnabled = builder.persistenceEnabled;
    }

    public static class Builder {
        private boolean persistenceEnabled = true;

        public Builder setPersistenceEnabled(boolean enabled) {
            persistenceEnabled = enabled;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
