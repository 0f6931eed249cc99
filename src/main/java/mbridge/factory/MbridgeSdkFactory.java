package mbridge.factory;

import mbridge.impl.MbridgeSdk;

/**
 * Holds the one Mintegral SDK instance, which AdsManager.initMbridge creates on first use.
 */
public class MbridgeSdkFactory {
    /**
     * Null until assigned; nothing in this class sets it.
     */
    public static MbridgeSdk sdk;
}
