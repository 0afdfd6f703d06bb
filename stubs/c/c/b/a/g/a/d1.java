/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the wrapper of the native ad options.
 */
package c.c.b.a.g.a;

import c.c.b.a.a.s.c_2;

public class d1 {

    public final c_2 a;

    public d1(c_2 options) {
        a = options;
    }
}
