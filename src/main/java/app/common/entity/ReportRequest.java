package app.common.entity;

/**
 * A show report of one campaign.
 */
public class ReportRequest {
    /**
     * ReportSender sends requestId as rid and adId as cid.
     */
    public String requestId;
    public String adId;
    /**
     * Sent as its decimal value, e.g. 1 gives "reportable=1".
     */
    public int reportable;
}
