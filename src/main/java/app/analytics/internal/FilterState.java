/*
 * Tracks the results of one named filter: a value bit and a flag bit per index, a latest timestamp
 * per index, and a list of timestamps per index. applyUpdate folds FilterUpdate operations into
 * this state. toProto writes it out as a FilterResult holding the filter index, the isNew flag,
 * any earlier FilterData, and a newly built FilterData for the current state. The short
 * constructor starts an empty new state, while the long one rebuilds a state from stored values.
 */
package app.analytics.internal;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.analytics.shared.DedupeFlags;
import app.analytics.shared.FilterData;
import app.analytics.shared.FilterResult;
import app.analytics.shared.IndexedTimestamp;
import app.analytics.shared.IndexedTimestampList;
import app.analytics.shared.LiteMessage;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A class that represents the current state of a filter.
 */
public final class FilterState {
    /**
     * Used as the key when the runtime config is asked whether list dedupe applies to this filter.
     */
    public String name;
    /**
     * Earlier stored data. It stays null for a state made by the short constructor, and in that
     * case toProto leaves the previous data unset.
     */
    public FilterData metadata;
    /**
     * Bit i holds the value for index i. toProto turns it into a list of longs with
     * MeasurementUtils.toLongList, and does the same for booleanFlags.
     */
    public BitSet booleanValues;
    public BitSet booleanFlags;
    /**
     * Maps an index to a timestamp. applyUpdate divides each incoming timestamp by 1000 and keeps
     * only the largest.
     */
    public Map<Integer, Long> longValues;
    /**
     * Maps an index to timestamps, each divided by 1000 on entry. toProto sorts each list in place
     * before writing it.
     */
    public Map<Integer, List<Long>> longLists;
    // whether this instance has just been created
    public boolean isNew;

    /**
     * Gives applyUpdate access to runtime.config for the per-filter dedupe check.
     */
    public final FilterEvaluator context;

    /**
     * Constructs a FilterState instance from existing values.
     */
    public FilterState(FilterEvaluator context, String name, FilterData metadata, BitSet booleanValues,
            BitSet booleanFlags, Map<Integer, Long> longValues, Map<Integer, Long> listValues) {
        // The BitSets and the longValues map are kept by reference, so later updates also change
        // the objects the caller passed in.
        this.context = context;
        this.name = name;
        this.booleanValues = booleanValues;
        this.booleanFlags = booleanFlags;
        this.longValues = longValues;
        // Each stored single value becomes a one-element list, so {3: 1700} turns into {3:
        // [1700]}.
        this.longLists = new ArrayMap<>();
        for (Integer key : listValues.keySet()) {
            ArrayList<Long> values = new ArrayList<>();
            values.add(listValues.get(key));
            this.longLists.put(key, values);
        }
        // A rebuilt state is not new, and toProto reports it that way.
        this.isNew = false;
        this.metadata = metadata;
    }

    /**
     * Constructs a new FilterState instance.
     */
    public FilterState(FilterEvaluator context, String name) {
        this.context = context;
        this.name = name;
        // metadata stays null here, so toProto writes no previous data.
        this.isNew = true;
        this.booleanValues = new BitSet();
        this.booleanFlags = new BitSet();
        this.longValues = new ArrayMap<>();
        this.longLists = new ArrayMap<>();
    }

    /**
     * convert the FilterState instance to a Proto object.
     *
     * @param filterIndex the index of the filter
     */
    @NonNull
    public final FilterResult toProto(int filterIndex) {
        LiteMessage.Builder filterBuilder = FilterResult.newBuilder();
        // each change first copies the message if it has already been built
        if (filterBuilder.isBuilt) {
            filterBuilder.copyOnWrite();
            filterBuilder.isBuilt = false;
        }
        FilterResult.setIndex((FilterResult) filterBuilder.instance, filterIndex);
        if (filterBuilder.isBuilt) {
            filterBuilder.copyOnWrite();
            filterBuilder.isBuilt = false;
        }
        FilterResult.setNew((FilterResult) filterBuilder.instance, this.isNew);
        FilterData metadata = this.metadata;
        if (metadata != null) {
            if (filterBuilder.isBuilt) {
                filterBuilder.copyOnWrite();
                filterBuilder.isBuilt = false;
            }
            FilterResult.setPreviousData((FilterResult) filterBuilder.instance, metadata);
        }
        LiteMessage.Builder metadataBuilder = FilterData.newBuilder();
        List<Long> valueBits = MeasurementUtils.toLongList(this.booleanValues);
        if (metadataBuilder.isBuilt) {
            metadataBuilder.copyOnWrite();
            metadataBuilder.isBuilt = false;
        }
        FilterData.setValueBits((FilterData) metadataBuilder.instance, valueBits);
        List<Long> flagBits = MeasurementUtils.toLongList(this.booleanFlags);
        if (metadataBuilder.isBuilt) {
            metadataBuilder.copyOnWrite();
            metadataBuilder.isBuilt = false;
        }
        FilterData.setFlagBits((FilterData) metadataBuilder.instance, flagBits);
        ArrayList<IndexedTimestamp> timestamps;
        // A null longValues map passes null to setTimestamps, while a null longLists map below
        // passes an empty list instead.
        if (longValues == null) {
            timestamps = null;
        } else {
            timestamps = new ArrayList<>(longValues.size());
            for (Integer key : longValues.keySet()) {
                int index = key;
                LiteMessage.Builder timestampBuilder = IndexedTimestamp.newBuilder();
                if (timestampBuilder.isBuilt) {
                    timestampBuilder.copyOnWrite();
                    timestampBuilder.isBuilt = false;
                }
                IndexedTimestamp.setIndex((IndexedTimestamp) timestampBuilder.instance, index);
                // The int index is boxed again for the lookup, so it matches the Integer key being
                // iterated.
                long value = longValues.get(index).longValue();
                if (timestampBuilder.isBuilt) {
                    timestampBuilder.copyOnWrite();
                    timestampBuilder.isBuilt = false;
                }
                IndexedTimestamp.setTimestamp((IndexedTimestamp) timestampBuilder.instance, value);
                timestamps.add((IndexedTimestamp) timestampBuilder.build());
            }
        }
        if (metadataBuilder.isBuilt) {
            metadataBuilder.copyOnWrite();
            metadataBuilder.isBuilt = false;
        }
        FilterData.setTimestamps((FilterData) metadataBuilder.instance, timestamps);
        List<IndexedTimestampList> timestampLists;
        if (longLists == null) {
            timestampLists = Collections.emptyList();
        } else {
            ArrayList<IndexedTimestampList> lists = new ArrayList<>(longLists.size());
            timestampLists = lists;
            for (Integer key : longLists.keySet()) {
                LiteMessage.Builder freqs = IndexedTimestampList.newBuilder();
                int index = key;
                if (freqs.isBuilt) {
                    freqs.copyOnWrite();
                    freqs.isBuilt = false;
                }
                IndexedTimestampList.setIndex((IndexedTimestampList) freqs.instance, index);
                List<Long> values = longLists.get(key);
                // If a key maps to null, that entry gets only its index and no timestamps.
                if (values != null) {
                    // The sort is in place, so the state's own list stays sorted after
                    // serialization.
                    Collections.sort(values);
                    if (freqs.isBuilt) {
                        freqs.copyOnWrite();
                        freqs.isBuilt = false;
                    }
                    IndexedTimestampList.setTimestamps((IndexedTimestampList) freqs.instance, values);
                }
                lists.add((IndexedTimestampList) freqs.build());
            }
        }
        if (metadataBuilder.isBuilt) {
            metadataBuilder.copyOnWrite();
            metadataBuilder.isBuilt = false;
        }
        FilterData.setTimestampLists((FilterData) metadataBuilder.instance, timestampLists);
        if (filterBuilder.isBuilt) {
            filterBuilder.copyOnWrite();
            filterBuilder.isBuilt = false;
        }
        // The current FilterData is built only once all of its fields have been set above.
        FilterResult.setCurrentData((FilterResult) filterBuilder.instance, (FilterData) metadataBuilder.build());
        return (FilterResult) filterBuilder.build();
    }

    /**
     * update the local state with a FilterUpdate.
     *
     * @param operation a FilterUpdate
     */
    public final void applyUpdate(@NonNull FilterUpdate operation) {
        int intIndex = operation.getIndex();
        // A null field in the operation leaves the matching piece of state unchanged.
        if (operation.flag != null)
            this.booleanFlags.set(intIndex, operation.flag);
        if (operation.value != null)
            this.booleanValues.set(intIndex, operation.value);
        if (operation.timestamp != null) {
            Long oldValue = this.longValues.get(intIndex);
            // For example, 1500999 becomes 1500. An equal or smaller value does not overwrite the
            // stored one.
            Long newValue = operation.timestamp / 1000;
            // keeps the latest value
            if (oldValue == null || newValue > oldValue) {
                this.longValues.put(intIndex, newValue);
            }
        }
        if (operation.listTimestamp != null) {
            List<Long> longList = this.longLists.get(intIndex);

            if (longList == null) {
                longList = new ArrayList<>();
                this.longLists.put(intIndex, longList);
            }

            // Clearing happens before the new value is added, so after a clear the list holds just
            // that value.
            if (operation.shouldClearList()) {
                longList.clear();
            }

            // The reset clear applies only when dedupe is enabled both globally and for this
            // filter's name.
            if (DedupeFlags.isEnabled() &&
                    context.runtime.config.isEnabled(
                            this.name, MeasurementFlags.LIST_DEDUPE) &&
                    operation.shouldResetList()) {
                longList.clear();
            }

            // With dedupe on, a value already in the list is not added again, so adding 1500 to
            // [1500] leaves [1500]. With dedupe off, duplicates are appended.
            if (DedupeFlags.isEnabled() &&
                    context.runtime.config.isEnabled(
                            this.name, MeasurementFlags.LIST_DEDUPE)) {
                Long operationValue = operation.listTimestamp / 1000;
                if (!longList.contains(operationValue)) {
                    longList.add(operationValue);
                }
            } else {
                Long operationValue = operation.listTimestamp / 1000;
                longList.add(operationValue);
            }
        }
    }
}
