/*
 * Stand-in under a shrunk library name that only app.util.CommonUtils uses (not served by Maven
 * Central): the least that compiles. An object wrapper read from a binder.
 */
package c.c.b.a.e;

import android.os.IBinder;

public interface a_2 {

    abstract class a_3 {
        public static a_2 a(IBinder binder) {
            // Always null, unlike the real one for a non-null binder.
            return null;
        }
    }
}
