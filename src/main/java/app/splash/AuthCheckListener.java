package app.splash;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.bratalio.android.quotestatus.activity.MainActivity;
import com.bratalio.android.quotestatus.activity.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;

public class AuthCheckListener implements OnCompleteListener<DocumentSnapshot> {
    public final SplashActivity activity;
    public final FirebaseUser user;

    public AuthCheckListener(SplashActivity activity, FirebaseUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            // When task.getResult().exists() holds, MainActivity opens at once. Otherwise
            // saveUserData runs and the splash is not finished here.
            if (task.getResult().exists()) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else {
                SplashActivity.saveUserData(activity);
            }
        } else {
            // On this path the stack trace is printed, then FirebaseAuth signOut() and
            // user.delete() are called. The splash stays open.
            Log.e("TAG", "Exception In Reading");
            task.getException().printStackTrace();
            FirebaseAuth.getInstance().signOut();
            user.delete();
        }
    }
}
