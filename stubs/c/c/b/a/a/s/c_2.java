/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the native ad options and their builder a_2.
 */
package c.c.b.a.a.s;

import c.c.b.a.a.q;

public class c_2 {

    public static class a_2 {
        public q e;

        public c_2 a() {
            return new c_2();
        }
    }
}
