/*
 * Shows the portrait splash screen and starts Firebase authentication only when a connection is
 * available. After layout, the root view runs the check: offline shows a toast, while online calls
 * checkAuthState and schedules a slow-connection toast. checkAuthState either queues
 * MainLaunchTask for a signed-in user or signs in anonymously. The static helpers take the
 * activity, so the listener classes can be given a reference to it; they read or merge-write the
 * users/{uid} Firestore document.
 */
package com.bratalio.android.quotestatus.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bratalio.android.quotestatus.R;
import com.bratalio.android.quotestatus.model.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import app.util.CommonUtils;
import app.splash.AnonymousSignInListener;
import app.splash.AuthCheckListener;
import app.splash.MainLaunchTask;
import app.splash.AuthSignOutListener;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_splash);

        final View root = findViewById(R.id.rootView);
        // Posting to the root view runs the check on the UI thread once the view is attached.
        root.post(new Runnable() {
            @Override public void run() {
                if (CommonUtils.hasInternetConnection(SplashActivity.this)) {
                    checkAuthState(SplashActivity.this);
                    // Nothing cancels this runnable, so the toast appears 6000 ms later unless the
                    // activity is finishing by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            if (isFinishing()) {
                                // do nothing
                            } else {
                                Toast.makeText(SplashActivity.this, "Slow Internet Connection", Toast.LENGTH_LONG).show();
                            }
                        }
                    }, 6000);
                } else {
                    // There is no retry here; the splash screen simply stays open.
                    Toast.makeText(SplashActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    public static void checkAuthState(SplashActivity activity) {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // A signed-in user waits 3000 ms on the main looper before MainLaunchTask runs with
            // this activity.
            new Handler(activity.getMainLooper()).postDelayed(new MainLaunchTask(activity), 3000);
        } else {
            // No signed-in user yet: sign in anonymously, bound to this activity's lifecycle
            FirebaseAuth.getInstance()
                    .signInAnonymously()
                    .addOnCompleteListener(activity, new AnonymousSignInListener(activity));
        }
    }

    public static void fetchUserDocument(SplashActivity activity, FirebaseUser user) {
        // With a null user, no read happens and no listener is ever called.
        if (user != null) {
            FirebaseFirestore.getInstance()
                    .collection("users")
                    .document(user.getUid())
                    .get()
                    .addOnCompleteListener(new AuthCheckListener(activity, user));
        }
    }

    public static void saveUserData(SplashActivity activity) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // Precondition: a user must already be signed in, because getCurrentUser() is dereferenced
        // without a null check.
        DocumentReference docRef = FirebaseFirestore.getInstance().collection("users").document(firebaseUser.getUid());
        //Create a new User object
        User user = new User(firebaseUser.getUid(),
                Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID),
                "USER");
        // SetOptions.merge() keeps any existing fields in the document that the User object does
        // not set.
        docRef.set(user, SetOptions.merge())
                .addOnCompleteListener(new AuthSignOutListener(activity, firebaseUser));
    }
}
