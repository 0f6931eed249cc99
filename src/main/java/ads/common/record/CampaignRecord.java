package ads.common.record;

/**
 * A campaign that was shown: its id and extra data.
 */
public class CampaignRecord {
    public final String campaignId;
    public final String extra;

    /**
     * Neither value is checked; both are kept as given.
     */
    public CampaignRecord(String campaignId, String extra) {
        this.campaignId = campaignId;
        this.extra = extra;
    }
}
