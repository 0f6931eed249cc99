package combinatorics;

import java.util.Iterator;

/**
 * Iterator that picks <code>k</code> of the entries of a sorted integer array,
 * each entry at most once, and returns the results in lexicographical order.
 *
 * <blockquote><code>{1, 2, 2, 4}</code> with <code>k = 2</code> is expanded to:
 * <pre>
 * {1, 2},
 * {1, 4},
 * {2, 2},
 * {2, 4}</pre></blockquote>
 *
 */
public class SortedSubsetIterator implements Iterator<int[]> {

    /**
     * elements must be sorted ascending and k must not exceed n.
     */
    public final int[] elements;
    public final int n;
    public final int k;
    public int[] current;

    /**
     * The constructor, which sets up the iterator and gets the array of
     * elements from where subsets are built. It is
     * assumed that element are ordered.
     *
     * @param elements elements of ordered sequence
     * @param k length of the subset
     */
    public SortedSubsetIterator(final int[] elements,
                                final int k) {
        this.elements = elements;
        this.n = elements.length;
        this.k = k;
        this.current = null;
    }

    @Override
    public int[] next() {

        // The first call copies the k smallest entries. Later calls change this same array in
        // place.
        if (this.current == null) {
            this.current = new int[this.k];
            System.arraycopy(elements,0,this.current,0,this.k);
            return this.current;
        }
        // v restarts at 0 on each call, so the search for a larger entry scans from the start.
        // With {1,2,2,4} and k = 2, the current {1,4} becomes {2,2}.
        int ii,v=0,candidate;
        for (ii = this.k-1; ii>=0; ii--) {
            //find elem to mutate
            int a = this.current[ii];
            // A position is at its maximum when it equals the entry sitting that far from the end.
            if (a<this.elements[this.n-this.k+ii]) {
                // digit is not the maximum
                do {
                    // find the first element greater than the digit
                    candidate = this.elements[v++];
                } while(candidate<=a);
                this.current[ii] = candidate;
                if(ii<this.k-1) {
                    // fill the following digits with the next elements
                    for (int j = ii+1; j<this.k; j++) {
                        this.current[j] = elements[v++];
                    }
                }

                return this.current;

            }
        }
        // Once exhausted, the unchanged array is returned, so callers must check hasNext first.
        return this.current;
    }

    @Override
    public final boolean hasNext() {
        //if current null lets find one
        if (this.current==null) return true;
        // Repeats the search in next() without changing anything.
        for (int ii = this.k-1; ii>=0; ii--) {
            //find elem to mutate
            int a = this.current[ii];
            if (a<this.elements[this.n-this.k+ii])
                return true;
        }
        return false;
    }
}
