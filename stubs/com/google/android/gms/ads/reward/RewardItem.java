// Stand-in for AdMob's RewardItem: what a watched rewarded video grants (never granted by the stand-in).
package com.google.android.gms.ads.reward;

/**
 * Empty here; AdMob's has getType and getAmount.
 */
public interface RewardItem {
}
