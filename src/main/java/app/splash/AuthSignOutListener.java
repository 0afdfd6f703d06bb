package app.splash;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.bratalio.android.quotestatus.activity.MainActivity;
import com.bratalio.android.quotestatus.activity.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AuthSignOutListener implements OnCompleteListener<Void> {
    public final SplashActivity activity;
    public final FirebaseUser user;

    public AuthSignOutListener(SplashActivity activity, FirebaseUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // MainActivity opens only on the task.isSuccessful() branch. Otherwise the trace is
        // printed, FirebaseAuth signOut() and user.delete() run, and the splash stays open.
        if (task.isSuccessful()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            task.getException().printStackTrace();
            FirebaseAuth.getInstance().signOut();
            user.delete();
        }
    }
}
