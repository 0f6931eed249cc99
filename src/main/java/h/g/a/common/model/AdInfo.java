package h.g.a.common.model;

import java.io.Serializable;

/**
 * One campaign as the ad server describes it.
 */
public class AdInfo implements Serializable {

    /** 1: click URLs are requested with the device User-Agent. */
    public int appAgentType;
    /** 1: tracking URLs are requested with the device User-Agent. */
    public int agentFlagType;
}
