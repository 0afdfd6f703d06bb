/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the banner view. It shows a plain solid placeholder with the word
 * "Ad"; every request fills, and the listener hears d() later on the main thread.
 */
package c.c.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class g extends TextView {

    private b_2 listener;

    public g(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x55, 0x8B, 0x2F));
    }

    public void setAdSize(e_2 size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /**
     * Always reports loaded without fetching anything; the real banner can also report failure.
     */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }
}
