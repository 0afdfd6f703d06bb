/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the ad request and its builder a_2.
 */
package c.c.b.a.a;

public class d_2 {

    /** The request as handed to the rewarded video ad. */
    public final Object a = new Object();

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
