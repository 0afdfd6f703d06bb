/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the ad client holder; j.b is the client factory.
 */
package c.c.b.a.g.a;

public class pc2 {

    public static final pc2 j = new pc2();

    public final ec2 b = new ec2();
}
