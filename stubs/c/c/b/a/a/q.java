/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the video options and their builder a_2.
 */
package c.c.b.a.a;

public class q {

    public q(a_2 builder, Object unused) {
    }

    public static class a_2 {
        public boolean a;
    }
}
