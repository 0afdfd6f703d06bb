/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the ad size; f is the standard banner.
 */
package c.c.b.a.a;

public class e_2 {

    public static final e_2 f = new e_2(320, 50);

    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
