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
    public String id;
    public String unitId;
    /** The video URL. */
    public String url;
    public String playUrl;
    public int version;
    /** The ad's play type (94 and 287 are pre-prepared in a player). */
    public int type;
    public boolean preferred;
    public String sourceKey;
    public int sourceType;
    public String limitConfig;
    /** Percent of the video that must be downloaded before the ad counts as ready; -1: none. */
    public int readyPercent = -1;
    public int playMode;
    public boolean skipCache;
    public Metadata metadata;

    public String getUnitId() {
        return unitId;
    }

    public static class Metadata implements Serializable {
        public String originalUrl;
    }
}
