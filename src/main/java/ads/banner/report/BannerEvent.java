/*
 * Builds a banner report's query string from its public fields. The creative, reason and
 * header-bidding parts are added only when set.
 */
package ads.banner.report;

/**
 * One banner report, sent as a query string.
 */
public class BannerEvent {
    public String key;
    public String campaignId;
    public String unitId;
    public String requestId;
    public String creativeId;
    public String reason;
    public int result;
    public int templateType;
    public boolean headerBidding;

    public String toQueryString() {
        // key, cid and unit_id are always written; a null value among them appears as the text
        // null.
        StringBuilder query = new StringBuilder("key=" + key + "&cid=" + campaignId + "&unit_id=" + unitId);
        if (creativeId != null) {
            query.append("&creative_id=").append(creativeId);
        }
        if (reason != null) {
            // result is only sent together with a reason.
            query.append("&reason=").append(reason).append("&result=").append(result);
        }
        query.append("&template_type=").append(templateType);
        if (headerBidding) {
            query.append("&hb=1");
        }
        // rid_n is always the last parameter.
        return query.append("&rid_n=").append(requestId).toString();
    }
}
