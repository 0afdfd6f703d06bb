/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the native ad, with its loaded-listener a_2. a() call to action,
 * b() media content, c() star rating, d() store.
 */
package c.c.b.a.a.s;

public abstract class j {

    public abstract String a();

    public abstract Object b();

    public abstract Double c();

    public abstract String d();

    public interface a_2 {
        void a(j nativeAd);
    }
}
