/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the rewarded video ad. A request fills later on the main thread;
 * b() shows it and calls the listener's Y().
 */
package c.c.b.a.g.a;

import android.os.Handler;
import android.os.Looper;

import c.c.b.a.a.z.b_2;
import c.c.b.a.a.z.c_2;

public class bg implements b_2 {

    private c_2 listener;
    private boolean loaded;

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, Object request) {
        // Always loads on the next looper turn; the real ad can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (listener != null) {
            listener.Y();
        }
    }
}
