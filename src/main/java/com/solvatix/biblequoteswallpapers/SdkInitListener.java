/*
 * Receives AppLovin's SDK-initialization callback and ignores it, because onSdkInitialized has an
 * empty body.
 */
package com.solvatix.biblequoteswallpapers;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
    }
}
