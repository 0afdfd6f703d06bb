/*
 * Stand-in for the mobile ads SDK's UnifiedNativeAdView (not served by Maven Central; an ad
 * service is not rebuilt): the frame that holds a native ad's asset views.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import c.c.b.a.a.s.j;

public class UnifiedNativeAdView extends FrameLayout {

    private View headlineView, callToActionView, iconView, starRatingView, storeView;
    private MediaView mediaView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    /**
     * Empty in this stub, so the view is not kept; the ads SDK stores it as the ad's image asset
     * view.
     */
    public void setImageView(View view) {
    }

    /**
     * Empty in this stub, so no ad is bound to the views; the ads SDK registers the ad with this
     * view to track clicks and impressions.
     */
    public void setNativeAd(j nativeAd) {
    }
}
