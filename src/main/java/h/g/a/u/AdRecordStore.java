package h.g.a.u;

import h.g.a.common.model.AdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The campaigns received for each unit key, kept until they are shown.
 */
public class AdRecordStore {

    public final Map<String, List<AdInfo>> records = new ConcurrentHashMap<>();

    public static final class Provider {
        /**
         * Created when Provider.get() first runs, through the JVM's class initialization.
         */
        private static final AdRecordStore INSTANCE = new AdRecordStore();

        public static AdRecordStore get() {
            return INSTANCE;
        }
    }

    public void add(String key, AdInfo adInfo) {
        // computeIfAbsent creates each key's list once, even with concurrent adds.
        records.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(adInfo);
    }

    /** The unit's campaigns; count is how many the caller will show (not a limit here). */
    public List<AdInfo> query(String key, int count) {
        List<AdInfo> list = records.get(key);
        // A copy, so changes made by the caller do not reach the store.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<AdInfo> queryPreferred(String key, int count, boolean preferred) {
        List<AdInfo> result = new ArrayList<>();
        for (AdInfo adInfo : query(key, count)) {
            // Keeps only the campaigns whose preferred flag equals preferred.
            if (adInfo.preferred == preferred) {
                result.add(adInfo);
            }
        }
        return result;
    }

    public List<AdInfo> queryAll(String key, int count, boolean preferred) {
        // Ignores preferred and count and returns every campaign of the key.
        return query(key, count);
    }
}
