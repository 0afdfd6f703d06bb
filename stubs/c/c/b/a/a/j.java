/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the interstitial ad. A request fills later on the main thread;
 * b() shows it: the listener hears e() (opened), then a() (closed).
 */
package c.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j {

    private b_2 listener;
    private boolean loaded;

    public j(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    /**
     * Calls opened and then closed at once without showing anything, unlike the real interstitial.
     */
    public void b() {
        loaded = false;
        if (listener != null) {
            listener.e();
            listener.a();
        }
    }
}
