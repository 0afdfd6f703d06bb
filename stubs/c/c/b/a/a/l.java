/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the SDK entry point; a(context) initialises nothing more.
 */
package c.c.b.a.a;

import android.content.Context;

public class l {

    /**
     * Does nothing here, unlike the real SDK initialisation.
     */
    public static void a(Context context) {
    }
}
