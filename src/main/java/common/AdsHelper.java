/*
 * A single stateless static check whose answer can change between calls as connectivity changes.
 */
package common;

import android.content.Context;

import app.util.CommonUtils;

/**
 * Ads can be shown while the device is online.
 */
public class AdsHelper {

    public static boolean canShowAds(Context context) {
        return CommonUtils.hasInternetConnection(context);
    }
}
