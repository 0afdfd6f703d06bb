/*
 * Turns each object handed to its a callback into a filled ad view. It destroys the ad
 * NativeAdLoader last showed, records the new one as shownAd and inflates the unified ad layout.
 * It then binds and fills the headline, media or image, call-to-action, icon, store and rating
 * views, hiding those whose value is null, and appends the view to the loader's layout.
 */
package app.ads;

import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import c.c.b.a.a.s.j;
import c.c.b.a.d.o.q;
import c.c.b.a.g.a.p3;

import com.bratalio.android.quotestatus.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedListener implements j.a_2 {


  public final NativeAdLoader loaderHost;

    public NativeAdLoadedListener(NativeAdLoader host) {
        loaderHost = host;
    }

    @Override
    public void a(j nativeAd) {
        // shownAd is null before the first delivery, so nothing is destroyed then.
        j previousAd = loaderHost.shownAd;
        if ( previousAd != null ) {
            // Destroy the previously shown ad before replacing it
            p3 previousAdImpl = (p3) previousAd;
            try {
                previousAdImpl.a.destroy();
            } catch (RemoteException e) {
                // A RemoteException goes to q.c and the new ad is still shown.
                q.c("", e);
            }
        }
        // Stored before the view is built so the next delivery can destroy this one.
        loaderHost.shownAd = nativeAd;
        LayoutInflater inflater = LayoutInflater.from(loaderHost.context);
        // Inflated with a null parent; the view only joins the layout at the final addView.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.admobe_ad_unified, null);
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ads_media);
        ImageView imageView = unifiedNativeAdView.findViewById(R.id.ads_image);

        // Registering these views lets the getters below return them; the casts there require the
        // layout to use matching widget types.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ads_title));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ads_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ads_icon));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ads_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ads_store));


        // The cast requires every delivered object to be a p3; anything else throws
        // ClassCastException.
        p3 nativeAdImpl = (p3) nativeAd;
        String headline = null;
        // If reading fails, headline stays null and the title shows empty text.
        try {
            headline = nativeAdImpl.a.e();
        } catch (RemoteException e) {
            q.c("", e);
        }
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(headline);

        // Set the media view.
        if ( nativeAd.b() != null ) {
            // Media view and image view are exclusive: one is shown, the other GONE.
            unifiedNativeAdView.setMediaView(mediaView);
            unifiedNativeAdView.getMediaView().setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            unifiedNativeAdView.getMediaView().setMediaContent(nativeAd.b());
        } else {
            mediaView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            unifiedNativeAdView.setImageView(imageView);
            // This branch needs nativeAdImpl.b to hold at least one element.
            imageView.setImageDrawable(nativeAdImpl.b.get(0).a());
            // opt for main image instead
        }

        if (nativeAd.a() == null) {
            // INVISIBLE rather than GONE keeps the button's space, unlike the other optional
            // fields.
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((AppCompatTextView) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.a());
        }

        if (nativeAdImpl.c_4 == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {


            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                    nativeAdImpl.c_4.b);
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.d() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.d());
        }

        if (nativeAd.c() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {

            ((RatingBar) unifiedNativeAdView.getStarRatingView())
                    .setRating(nativeAd.c().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        unifiedNativeAdView.setNativeAd(nativeAd);

        // Appended after the layout's existing children using default layout params.
        loaderHost.container.addView(unifiedNativeAdView);

    }
}
