// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardItem).
package com.google.android.gms.ads.rewarded;

/**
 * The reward a shown rewarded ad grants. The stand-in's reward names no type or amount, since no
 * caller reads them: earning it is all that counts.
 */
public final class RewardItem {
    RewardItem() {
    }
}
