/*
 * Stand-in for the mobile ads SDK (not served by Maven Central; an ad service is not rebuilt),
 * under the shrunk name the app calls: the rewarded video ad listener; Y() is called when the ad is
 * shown.
 */
package c.c.b.a.a.z;

import c.c.b.a.g.a.yf;

public interface c_2 {

    void V();

    void X();

    void Y();

    void c0();

    void c(int code);

    void C();

    void a(yf reward);

    void onRewardedVideoCompleted();
}
