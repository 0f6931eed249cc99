/*
 * Keeps a rolling history of campaign records, turning each new ad into a record of its campaign
 * id and extra data.
 */
package ads.banner.task;

import h.g.a.common.model.AdInfo;
import ads.common.record.CampaignRecord;

import java.util.ArrayList;
import java.util.List;

public class AdListMerger {

    // Appends records for the new ads, keeping at most 20 by dropping the oldest.
    public static synchronized List<CampaignRecord> merge(List<CampaignRecord> oldAds, List<AdInfo> newAds) {
        // An empty new list returns oldAds untouched, even when it is null; a null newAds throws.
        if(newAds.size() > 0) {
            if(oldAds == null) {
                oldAds = new ArrayList<>();
            }

            for(AdInfo adInfo : newAds) {
                // Null entries are skipped and never count toward the cap.
                if(adInfo != null) {
                    CampaignRecord record = new CampaignRecord(adInfo.campaignId, adInfo.extra);
                    if(oldAds.size() >= 20) {
                        oldAds.remove(0);
                    }
                    oldAds.add(record);
                }
            }
        }

        return oldAds;
    }
}
