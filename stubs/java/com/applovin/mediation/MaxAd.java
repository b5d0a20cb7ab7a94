package com.applovin.mediation;

/**
 * Stand-in for AppLovin's MaxAd: a loaded ad as handed to listeners. The stand-in loaders never
 * fill, so only code that implements this (a test) produces one.
 */
public interface MaxAd {
}
