/*
 * Handles the result of an anonymous sign-in started from SplashActivity and, on success, passes
 * the now current FirebaseUser to SplashActivity.fetchUserDocument.
 */
package app.splash;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.bratalio.android.quotestatus.activity.SplashActivity;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AnonymousSignInListener implements OnCompleteListener<AuthResult> {
    public final SplashActivity activity;

    public AnonymousSignInListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the task.isSuccessful() branch moves on, to fetchUserDocument. Otherwise a warning with
     * task.getException() is logged and the splash stays open.
     */
    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Log.d("SplashActivity", "signInAnonymously:success");
            // The user is read from FirebaseAuth, not from the AuthResult; after a successful
            // sign-in it is the account this sign-in set up.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            SplashActivity.fetchUserDocument(activity, user);
        } else {
            Log.w("SplashActivity", "signInAnonymously:failure", task.getException());
        }
    }
}
