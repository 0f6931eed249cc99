package ads.core.network;

/**
 * One ad unit of the waterfall: the network that serves it and the network's own unit id.
 */
public class AdUnit {
    public final AdNetwork network;
    /**
     * The serving network's own id, not one of this SDK.
     */
    public final String unitId;

    public AdUnit(AdNetwork network, String unitId) {
        this.network = network;
        this.unitId = unitId;
    }
}
