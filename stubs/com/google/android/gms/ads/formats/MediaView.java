/*
 * Stand-in for the mobile ads SDK's MediaView (not served by Maven Central; an ad service is not
 * rebuilt): the frame a native ad's media content would play in.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty in this stub, so nothing is shown, unlike the ads SDK, which displays the given media
     * content.
     */
    public void setMediaContent(Object mediaContent) {
    }
}
