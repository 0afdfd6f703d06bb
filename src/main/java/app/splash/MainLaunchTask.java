/*
 * A Runnable that starts MainActivity from the given splash activity and then finishes the splash,
 * so it is removed from the back stack.
 */
package app.splash;

import android.content.Intent;

import com.bratalio.android.quotestatus.activity.MainActivity;
import com.bratalio.android.quotestatus.activity.SplashActivity;

public class MainLaunchTask implements Runnable {
    public final SplashActivity activity;

    public MainLaunchTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
