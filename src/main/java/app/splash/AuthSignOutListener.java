package app.splash;

import android.content.Intent;

import c.c.b.a.l.g;
import c.c.d.l.q;

import com.bratalio.android.quotestatus.activity.MainActivity;
import com.bratalio.android.quotestatus.activity.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;

public class AuthSignOutListener implements c.c.b.a.l.c_2<Void> {
    public final SplashActivity activity;
    public final q user;

    public AuthSignOutListener(SplashActivity activity, q user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void a(g<Void> task) {
        // MainActivity opens only on the task.d() branch. Otherwise the trace is printed,
        // FirebaseAuth b() and user.g() run, and the splash stays open.
        if (task.d()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            task.a().printStackTrace();
            FirebaseAuth.getInstance().b();
            user.g();
        }
    }
}
