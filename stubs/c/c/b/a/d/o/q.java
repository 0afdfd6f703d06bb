/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: checks and logging.
 */
package c.c.b.a.d.o;

import android.util.Log;

public class q {

    public static <T> T a(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void c(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void d(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static void c(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
