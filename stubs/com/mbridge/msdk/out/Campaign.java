package com.mbridge.msdk.out;

/**
 * Stand-in for Mintegral's native Campaign (mbridge SDK): a served ad with fixed texts.
 */
public class Campaign {
    public String getIconUrl() {
        return "";
    }

    public String getAppName() {
        return "Mintegral native";
    }

    public String getAppDesc() {
        return "Mintegral native body";
    }

    public String getAdCall() {
        return "Install";
    }

    public int getAdchoiceSizeWidth() {
        return 0;
    }

    public int getAdchoiceSizeHeight() {
        return 0;
    }
}
