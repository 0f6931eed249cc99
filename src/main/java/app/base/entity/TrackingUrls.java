package app.base.entity;

import java.util.List;

/**
 * A campaign's tracking addresses.
 */
public class TrackingUrls {
    /**
     * Null until set, as are the click addresses.
     */
    public List<String> impressionUrls;
    public List<String> clickUrls;
}
