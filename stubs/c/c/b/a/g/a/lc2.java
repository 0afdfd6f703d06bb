/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the native ad loader's builder factory; a() gives the builder.
 */
package c.c.b.a.g.a;

import android.content.Context;

public class lc2 {

    public lc2(ec2 clientFactory, Context context, String adUnitId, t9 adapterCreator) {
    }

    public wc2 a(Context context, boolean unused) {
        return new wc2();
    }
}
