/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the rewarded video ad.
 */
package c.c.b.a.a.z;

public interface b_2 {
}
