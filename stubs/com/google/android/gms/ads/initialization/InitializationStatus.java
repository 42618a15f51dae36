// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.InitializationStatus).
package com.google.android.gms.ads.initialization;

/**
 * Result of MobileAds.initialize. The stand-in has no adapters, so it carries nothing.
 */
public final class InitializationStatus {
}
