package combinatorics;

import java.util.Iterator;

/**
 * Yields the combinations of choose indices out of 0 to size-1 in lexicographic order. For size 4
 * and choose 2 these are [0,1], [0,2], [0,3], [1,2], [1,3], [2,3].
 */
public final class CombinationIterator implements Iterator<int[]>, Iterable<int[]> {

  public final int     size;
  public final int     choose;
  public final int[]   indices;
  public       long    remaining;
  public boolean fresh;

  /**
   * Standard constructor.
   *
   * @param size   the range
   * @param choose the subset size
   */
  public CombinationIterator( final int size, final int choose) {

    // prepare iteration
    this.size = size;
    this.choose = choose;
    this.indices = new int[this.size];
    for(int i = 0; i < this.size; this.indices[i] = i++);

    // Binomialkoeffizient: n über r
    long m = this.size;
    long m1 = this.choose;
    // Uses C(m,r) = C(m,m-r) to shorten the loop.
    if(m1 > m / 2) {
      m1 = m - m1;
    }
    long sum = 1;
    long i_ = 1;
    while( i_ <= m1) {
      // Each division is exact. C(4,2) runs 1*4/1 = 4, then 4*3/2 = 6.
      sum = sum * (m - i_ + 1) / i_;
      i_++;
    }
    this.remaining = sum;
    this.fresh = true;
  }

  /**
   * Returns the internal array holding the current combination, or {@code null} once all
   * combinations have been returned.
   *
   * @return the next item
   */

  @Override
  public int[] next() {
    if (this.remaining-- == 0) return null;

    if( !this.fresh) {

      // this is the algorithmic part:
      // find the index to increment
      int i = this.choose;
      while( this.indices[--i] == this.size - this.choose + i);
      this.indices[i]++;

      // reset the following indices
      i++;
      while( i < this.size) {
        this.indices[i] = this.indices[i - 1] + 1;
        i++;
      }
    } else this.fresh = false;

    // The same array is returned on every call, so callers must copy it to keep a combination.
    // Only its first choose entries form the combination.
    return this.indices;
  }

 @Override
  public boolean hasNext() {

    // true while combinations remain; next() also signals the end by returning null
    return this.remaining > 0;
  }
  /**
   * Returns {@code this}.
   *
   * @return this instance
   */
  @Override
  public Iterator<int[]> iterator() {

    return this;
  }

  /**
   * Not supported.
   *
   * @throws UnsupportedOperationException always
   */
  @Override
  public void remove() {

    throw new UnsupportedOperationException();
  }
}
