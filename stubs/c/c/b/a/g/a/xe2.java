/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the source of rewarded video ads: b().a(context).
 */
package c.c.b.a.g.a;

import android.content.Context;

import c.c.b.a.a.z.b_2;

public class xe2 {

    private static final xe2 instance = new xe2();

    public static xe2 b() {
        return instance;
    }

    public b_2 a(Context context) {
        return new bg();
    }
}
