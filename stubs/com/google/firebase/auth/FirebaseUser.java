/*
 * Stand-in for Firebase Auth's FirebaseUser (not served by Maven Central): an anonymous user with
 * its uid; delete() removes it as the current user.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Never fails here, unlike Firebase, which can require a recent sign-in.
     */
    public Task<Void> delete() {
        if (auth.currentUser == this) {
            auth.currentUser = null;
        }
        return Tasks.forResult(null);
    }
}
