package com.mbridge.msdk.out;

/**
 * Stand-in for Mintegral's RewardVideoListener (mbridge SDK); the app overrides none of its
 * callbacks, so none are declared.
 */
public interface RewardVideoListener {
}
