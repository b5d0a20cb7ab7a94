package com.applovin.sdk;

/**
 * Stand-in for AppLovin's AppLovinSdkConfiguration: the (empty) configuration handed to the
 * initialization listener.
 */
public class AppLovinSdkConfiguration {
}
