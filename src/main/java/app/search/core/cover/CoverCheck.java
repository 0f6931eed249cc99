package app.search.core.cover;

/**
 * Judges one split of a covering problem; false accepts it.
 */
public interface CoverCheck {

    /**
     * Returning true rejects the split.
     */
    boolean check(int[][] groups);
}
