/*
 * Reacts to callbacks from the banner view made by AdBanner, reaching into that banner's layout by
 * child index.
 */
package app.ads;

import android.view.View;

import c.c.b.a.a.b_2;

public class BannerAdListener extends b_2 {


    public final  AdBanner banner;


    public BannerAdListener(AdBanner banner) {
        this.banner = banner;
    }
    @Override
    public void a(int i) {
        banner.container.removeViewAt(1);

        banner.container.getChildAt(0).setVisibility(View.VISIBLE);
        // Removing the banner alone would still leave the layout taking space; GONE frees that
        // space too.
        banner.container.setVisibility(View.GONE);
    }

    @Override
    public void a() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        // INVISIBLE rather than GONE, so the first child keeps its layout space.
        banner.container.getChildAt(0).setVisibility(View.INVISIBLE);
    }

    @Override
    public void e() {

    }

    @Override
    public void p() {

    }
}
