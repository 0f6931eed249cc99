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
    public String title;
    public String description;
    public String iconUrl;
    public String imageUrl;
    public String ctaText;
    public String clickUrl;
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
    public String requestId;
    /** Alias of id used by the report code. */
    public String adId;
    /** Its show is reported. */
    public boolean reportable;
    /** Id of the template the whole offer is drawn with (downloaded from templateUrl). */
    public String adTemplateId;
    /** Banner campaign facts: campaignId is the id; localPath the page (a file or inline HTML). */
    public String campaignId;
    public String extra;
    public String localPath;
    public String baseUrl;
    public int templateType;
    public int format;
    public String creativeUrl;
    public long creativeId;
    public String adHtml;
    public String adTplUrl;
    public boolean headerBidding;
    public app.base.entity.TrackingUrls trackingUrls;
    public java.util.List<String> trackUrls;
    public String notifyUrl;
    public String landingTrackUrl;
    public String clickQuery;
    public String pageData;
    /** Display state of the campaign in a banner. */
    public boolean dispatched;
    public boolean readyNotified;
    public boolean rendered;
    public boolean finished;

    public boolean isLocalFile() {
        // Inline HTML in localPath names no file, so it gives false, as does the "" that parse
        // leaves when "banner_html" is missing.
        return !android.text.TextUtils.isEmpty(localPath) && new java.io.File(localPath).isFile();
    }

    public static org.json.JSONObject toJson(AdInfo info) throws org.json.JSONException {
        // put with a null value leaves the key out. The fields parse reads from c_ua, imp_ua,
        // template_id and template_url are not written, so a round trip through fromJson loses
        // them.
        return new org.json.JSONObject().put("id", info.id).put("title", info.title).put("desc", info.description)
                .put("icon_url", info.iconUrl).put("image_url", info.imageUrl).put("cta_text", info.ctaText)
                .put("click_url", info.clickUrl).put("banner_html", info.localPath).put("banner_url", info.baseUrl).put("creative_url", info.creativeUrl)
                .put("unitId", info.unitId).put("request_id", info.requestId)
                .put("impression_urls", info.trackingUrls == null ? null : strings(info.trackingUrls.impressionUrls))
                .put("click_urls", info.trackingUrls == null ? null : strings(info.trackingUrls.clickUrls))
                .put("landing_track_url", info.landingTrackUrl).put("notify_url", info.notifyUrl).put("track_urls", strings(info.trackUrls));
    }

    private static org.json.JSONArray strings(java.util.List<String> list) {
        return list == null ? null : new org.json.JSONArray(list);
    }

    private static java.util.List<String> strings(org.json.JSONArray array) {
        if (array == null) {
            return null;
        }
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Each element is taken as text; a non-string element comes back in its string form.
            list.add(array.optString(i));
        }
        return list;
    }

    public static AdInfo fromJson(org.json.JSONObject json) {
        AdInfo info = parse(json);
        // Unlike parse, a missing unitId or request_id gives null here, not "".
        info.unitId = json.optString("unitId", null);
        info.requestId = json.optString("request_id", null);
        return info;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * A campaign from its JSON ("id", "title", "desc", "icon_url", "image_url", "cta_text", "click_url"; tracking
     * addresses "impression_urls", "click_urls", "track_urls" as arrays, "landing_track_url", "notify_url").
     */
    public static AdInfo parse(org.json.JSONObject json) {
        AdInfo info = new AdInfo();
        info.id = json.optString("id");
        // adId and campaignId always start equal to id; a missing "id" gives "" for all three.
        info.adId = info.id;
        info.campaignId = info.id;
        info.localPath = json.optString("banner_html");
        info.baseUrl = json.optString("banner_url");
        info.creativeUrl = json.optString("creative_url");
        info.title = json.optString("title");
        info.description = json.optString("desc");
        info.iconUrl = json.optString("icon_url");
        info.imageUrl = json.optString("image_url");
        info.ctaText = json.optString("cta_text");
        info.clickUrl = json.optString("click_url");
        // c_ua and imp_ua default to 0 when missing, so the device User-Agent is not used.
        info.appAgentType = json.optInt("c_ua");
        info.agentFlagType = json.optInt("imp_ua");
        info.adTemplateId = json.optString("template_id");
        info.landingTrackUrl = json.optString("landing_track_url");
        info.notifyUrl = json.optString("notify_url");
        // This is null when "track_urls" is missing or not an array.
        info.trackUrls = strings(json.optJSONArray("track_urls"));
        // trackingUrls exists only when one of the two keys is present; the absent list is then
        // null.
        if (json.has("impression_urls") || json.has("click_urls")) {
            info.trackingUrls = new app.base.entity.TrackingUrls();
            info.trackingUrls.impressionUrls = strings(json.optJSONArray("impression_urls"));
            info.trackingUrls.clickUrls = strings(json.optJSONArray("click_urls"));
        }
        // metadata is made only when "template_url" is present; otherwise the field stays null.
        if (json.has("template_url")) {
            info.metadata = new Metadata();
            info.metadata.templateUrl = json.optString("template_url");
        }
        return info;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * AdInfo holds this class, so it must stay Serializable for an AdInfo to be serialized.
     */
    public static class Metadata implements Serializable {
        public String originalUrl;
        /** The HTML template the campaign is shown in. */
        public String templateUrl;
    }
}
