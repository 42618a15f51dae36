// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAd).
package com.applovin.mediation;

/**
 * A loaded ad. The stand-in's ads are blank placeholders.
 */
public final class MaxAd {
}
