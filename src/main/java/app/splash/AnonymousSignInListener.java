package app.splash;

import android.util.Log;

import c.c.b.a.l.g;
import c.c.d.l.q;

import com.bratalio.android.quotestatus.activity.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;

public class AnonymousSignInListener implements c.c.b.a.l.c_2<c.c.d.l.d_2> {
    public final SplashActivity activity;

    public AnonymousSignInListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the task.d() branch moves on, to fetchUserDocument. Otherwise a warning with task.a()
     * is logged and the splash stays open.
     */
    @Override
    public void a(g<c.c.d.l.d_2> task) {
        if (task.d()) {
            Log.d("SplashActivity", "signInAnonymously:success");
            q user = FirebaseAuth.getInstance().f;
            SplashActivity.fetchUserDocument(activity, user);
        } else {
            Log.w("SplashActivity", "signInAnonymously:failure", task.a());
        }
    }
}
