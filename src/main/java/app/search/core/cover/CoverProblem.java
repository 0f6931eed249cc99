package app.search.core.cover;

import combinatorics.SubsetMarker;

/**
 * A covering problem for CoverSearch: the elements to split into groups.
 */
public abstract class CoverProblem implements SubsetMarker {

    /**
     * The array is kept as assigned, so later changes to it show through this field.
     */
    public int[] elements;
}
