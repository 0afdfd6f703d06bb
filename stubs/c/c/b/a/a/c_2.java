/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the native ad loader. Every request fills: later, on the main
 * thread, the listener that the builder holds gets a p3 native ad.
 */
package c.c.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import c.c.b.a.g.a.p3;
import c.c.b.a.g.a.wc2;

public class c_2 {

    private final wc2 builder;

    public c_2(Context context, wc2 builder) {
        this.builder = builder;
    }

    /**
     * Ignores the request and always delivers one fixed ad, unlike the real loader, which can
     * fail.
     */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (builder.nativeListener != null) {
                    builder.nativeListener.a.a(new p3("Sponsored headline", new ColorDrawable(Color.rgb(0x8E, 0x24, 0xAA)), "Open"));
                }
            }
        });
    }
}
