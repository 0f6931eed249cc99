package com.mbridge.msdk.out;

/**
 * Stand-in for Mintegral's native Frame (mbridge SDK).
 */
public class Frame {
}
