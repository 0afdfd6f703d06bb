/*
 * Creates a banner view, gives it a size, a unit id and an object built by d_2.a_2, and adds it
 * centred to the given layout; BannerAdListener later shows or hides that layout's first child.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import c.c.b.a.a.d_2;
import c.c.b.a.a.e_2;
import c.c.b.a.a.g;

public class AdBanner {

    public Context context;
    public RelativeLayout container;
    public RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


    public AdBanner(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        g adView = new g(this.context);
        adView.setAdSize(e_2.f);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.a(new d_2.a_2().a());
        // Expects the layout to already hold one child, so this view lands at index 1, the index
        // the listener removes.
        container.addView(adView,adParams);
        container.getChildAt(0).setVisibility(View.VISIBLE);
         adView.setAdListener(new BannerAdListener(this));
    }


}
