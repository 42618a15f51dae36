// Stand-in for AppLovin MAX (com.applovin.mediation.MaxReward).
package com.applovin.mediation;

/**
 * The reward a shown rewarded ad grants. The stand-in's reward names no label or amount, since no
 * caller reads them: earning it is all that counts.
 */
public final class MaxReward {
}
