package combinatorics;

/**
 * Marker type for the callbacks passed to {@link CoverSearch}.
 */
public interface SubsetMarker {}
