/*
 * Empty subclass of BridgeHandler; every behavior comes from the parent class.
 */
package app.interstitial.support;

import app.bridge.core.BridgeHandler;

public class InterstitialSupport extends BridgeHandler {
}
