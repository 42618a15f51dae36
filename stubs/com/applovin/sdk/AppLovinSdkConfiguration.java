// Stand-in for AppLovin MAX (com.applovin.sdk.AppLovinSdkConfiguration).
package com.applovin.sdk;

/**
 * What initialization found. The stand-in has no server settings, so it carries nothing.
 */
public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
