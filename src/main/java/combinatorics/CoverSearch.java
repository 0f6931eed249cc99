package combinatorics;

import app.search.core.cover.CoverCheck;
import app.search.core.cover.CoverProblem;

/**
 * Tries every way of splitting the elements into a given number of groups and asks the
 * callback about each split.
 */
public class CoverSearch {

    public final SubsetMarker      callback;
    public CombinationGenerator    combinations;
    public final int[]             elements;
    public final int               elementCount;
    public final int[][]           solution;

    /**
     * Standard constructor with setup instances.
     *
     * @param problem the callback, which also provides the elements
     * @param groups  the number of groups
     */
    public CoverSearch( final SubsetMarker problem, final int groups) {

        // problem must be both a CoverProblem and a CoverCheck, or a ClassCastException is thrown.
        this.elements = ((CoverProblem) problem).elements;
        this.elementCount = this.elements.length;
        this.solution = new int[groups][];
        // Enumerates the group sizes that add up to elementCount. Throws if groups is below 1 or
        // above elementCount.
        this.combinations = new CombinationGenerator(this.elementCount,groups);
        this.callback = problem;
    }

    /**
     * Fills solution[j] with each possible sorted group of sizes[j] elements from c, then recurses
     * on the rest. Returns true as soon as a complete split is accepted.
     */
    public final boolean search(final int[] c, final int[] sizes, final int j) {

        if( j < sizes.length) {
            // c must be sorted. The remainder built below keeps its order, so it stays sorted.
            final SortedSubsetIterator iterator = new SortedSubsetIterator(c, sizes[j]);
            do {
                if (!iterator.hasNext()) break;
                final int[] t = iterator.next();
                // This is the iterator's own array, which changes on later next() calls, so
                // solution is only valid during the callback.
                this.solution[j] = t;

                // remove t from c
                final int len = c.length;
                // Removed entries are marked -1, so element values must never be -1.
                final int[] e = new int[len];
                System.arraycopy(c,0,e,0,len);
                int s,e_len = len,e_index = 0;
                // Because t and c are both sorted, each entry of t matches the next equal entry
                // after the previous match. A duplicate is removed once per occurrence in t.
                for (s=0;s<t.length;s++) {
                    // search the element in the list
                    for (int j_=e_index;j_<len;j_++) {
                        if (t[s]==e[j_]) {
                            e[j_] = -1;
                            e_len--;
                            e_index = j_+1;
                            break;
                        }
                    }
                }
                final int[] e_tmp = new int[e_len];
                int tmp_index = 0;
                for (int i=0;i<len;i++) {
                    if (e[i]==-1) continue;
                    e_tmp[tmp_index] = e[i];
                    tmp_index++;
                }

                if( this.search(e_tmp, sizes, j + 1)) return true;
            } while( true);

            return false;
        }


        // the callback returns false for an accepted split
        return !((CoverCheck) this.callback).check(this.solution);
    }

    /**
     * Answers whether there is no solution to the covering problem.
     *
     * @return {@code true} if no solution was found
     */
    public boolean noSolutionFound() {

        // iterate over all possible configurations
        boolean found = false;
        do{
            if (!this.combinations.hasNext()) break;
            // Size splits are tried in generation order, and the search stops at the first
            // accepted one.
            if( this.search(this.elements, this.combinations.next(),0)) {
                found = true;
                break;
            }
        } while( true);

        return !found;
    }

}
