/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the wrapper of the native ad loaded-listener.
 */
package c.c.b.a.g.a;

import c.c.b.a.a.s.j;

public class w3 {

    public final j.a_2 a;

    public w3(j.a_2 listener) {
        a = listener;
    }
}
