/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the ad listener. a(int) failed to load, a() closed, c() left the app,
 * d() loaded, e() opened, p() clicked.
 */
package c.c.b.a.a;

public abstract class b_2 {

    public void a(int errorCode) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void p() {
    }
}
