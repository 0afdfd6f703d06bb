/*
 * Stand-in for Firebase Auth (not served by Maven Central; a sign-in service is not rebuilt): an
 * anonymous sign-in that makes a user with a fresh random uid the current user, in memory.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Always makes a new uid; Firebase Auth returns an anonymous user already signed in instead.
     */
    public Task<AuthResult> signInAnonymously() {
        currentUser = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""));
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }

    public void signOut() {
        currentUser = null;
    }
}
