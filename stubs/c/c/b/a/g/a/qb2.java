/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the wrapper of the ad listener.
 */
package c.c.b.a.g.a;

import c.c.b.a.a.b_2;

public class qb2 {

    public final b_2 a;

    public qb2(b_2 listener) {
        a = listener;
    }
}
