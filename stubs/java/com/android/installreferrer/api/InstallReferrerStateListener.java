package com.android.installreferrer.api;

/**
 * Stand-in for the install-referrer state listener: told the setup result code
 * (0 ok, 1 service unavailable, 2 feature unsupported, 3 developer error, 4 permission error).
 */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);
}
