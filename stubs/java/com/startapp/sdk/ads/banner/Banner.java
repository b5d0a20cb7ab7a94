package com.startapp.sdk.ads.banner;

import android.content.Context;

/**
 * Stand-in for StartApp's Banner: a 320x50 dp placeholder marked "Ad".
 */
public class Banner extends BannerBase {

    public Banner(Context context) {
        super(context, 320, 50);
    }
}
