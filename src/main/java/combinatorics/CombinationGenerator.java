package combinatorics;

import java.util.Iterator;

/**
 * Given a value <code>maximum</code> and a count <code>size</code>,
 * generates all ways of writing <code>maximum</code> as an ordered sum of
 * <code>size</code> positive parts.
 */
public class CombinationGenerator implements Iterator {

    public int[] indices;
    public final int maxValue;
    public final int subsetSize;
    public long remaining;

    /**
     * If <code>size</code> is less than 1 or greater than <code>maximum</code>
     * an <tt>IllegalArgumentException</tt> is thrown.
     *
     * @param maximum the value to split
     * @param size    the number of parts.
     */
    public CombinationGenerator(final int maximum,
                                final int size) {
        // Choosing size-1 cut points among the maximum-1 gaps gives C(maximum-1, size-1)
        // compositions. For maximum 4 and size 2 these are [1,3], [2,2], [3,1].
        this.maxValue = maximum - 1;
        this.subsetSize = size - 1;
        if( this.subsetSize < 0 || this.subsetSize > this.maxValue)
            throw new IllegalArgumentException("0 <= k <= " + this.maxValue + '!');
        // determine the number of iterations:
        // find the number of extensions in each subset...
        final long n = this.subsetSize;
        long nl = 1;
        long i = 0;
        // Computes the binomial incrementally. Each division by the step count is exact.
        while( i < n) {
            nl *= this.maxValue - i;
            nl /= ++i;
        }
        this.remaining = nl;
    }

    /**
     * Returns a new array <code>[a0,...,ai]</code> with the sizes of the parts of
     * the next split.
     *
     * @return a new subset
     */
    public final int[] next() {

        // indices is null until the first call, which starts with cut points 0 to subsetSize-1.
        if( this.indices != null) {

            // this is the algorithmic part:
            // find the index to increment
            int i = this.subsetSize - 1;
            while( this.indices[i] == this.maxValue - this.subsetSize + i)
                i--;
            this.indices[i]++;

            // reset the following indices
            final int k = this.indices[i] - i;
            // Places the cut points after i directly after the incremented one.
            for(i++; i < this.subsetSize; i++)
                this.indices[i] = k + i;
        } else {

            // prepare iteration
            this.indices = new int[this.subsetSize];
            for(int i = this.indices.length; --i >= 0; this.indices[i] = i);
        }

        // convert state to subset-array and return it
        this.remaining--;
        final int l1 = this.subsetSize + 1;
        final int[] result = new int[l1];
        // The first part is indices[0]+1, the middle parts are differences, and the last part is
        // what remains up to maxValue. For maximum 4, size 3 and indices [0,1] the result is
        // [1,1,2]. Each call returns a new array.
        for(int i = 0; i < l1; i++)
            result[i] = i == 0 ? (this.subsetSize == 0 ? this.maxValue : this.indices[i]) + 1 : i == this.subsetSize ? this.maxValue - this.indices[i - 1]
                    : this.indices[i] - this.indices[i - 1];
        return result;
    }

    /**
     * Not supported by this implementation.
     */
    @Override
    public final void remove() {

        throw new UnsupportedOperationException("remove() operation not supported!");
    }

    /**
     * True if there is at least one more combination available.
     *
     * @return {@code false} iff there are no more sets
     */
    @Override
    public final boolean hasNext() {

        return this.remaining > 0;
    }
}
