// Stand-in for the Mintegral SDK (com.mbridge.msdk): the SDK object that init starts.
package com.mbridge.msdk;

import android.content.Context;

import java.util.Map;

public class MBridgeSDK {
    public void init(Map<String, String> config, Context context) {
    }
}
