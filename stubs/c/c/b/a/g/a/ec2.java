/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the ad client factory.
 */
package c.c.b.a.g.a;

public class ec2 {
}
