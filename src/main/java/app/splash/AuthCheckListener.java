package app.splash;

import android.content.Intent;
import android.util.Log;

import c.c.b.a.l.g;
import c.c.d.l.q;
import c.c.d.p.h;

import com.bratalio.android.quotestatus.activity.MainActivity;
import com.bratalio.android.quotestatus.activity.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;

public class AuthCheckListener implements c.c.b.a.l.c_2<h> {
    public final SplashActivity activity;
    public final q user;

    public AuthCheckListener(SplashActivity activity, q user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void a(g<h> task) {
        if (task.d()) {
            // When task.b().a() holds, MainActivity opens at once. Otherwise saveUserData runs and
            // the splash is not finished here.
            if (task.b().a()) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else {
                SplashActivity.saveUserData(activity);
            }
        } else {
            // On this path the stack trace is printed, then FirebaseAuth b() and user.g() are
            // called. The splash stays open.
            Log.e("TAG", "Exception In Reading");
            task.a().printStackTrace();
            FirebaseAuth.getInstance().b();
            user.g();
        }
    }
}
