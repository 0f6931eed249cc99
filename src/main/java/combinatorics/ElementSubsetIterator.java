package combinatorics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns each index array from a source iterator into a list of {@code width} elements of
 * {@code elements}, each index shifted by {@code offset}. {@link #iterator()} returns this instance.
 *
 * @param <E> the type information
 * @param <T> the collection component
 */
public final class ElementSubsetIterator<E, T extends List<E>> implements Iterator, Iterable<T> {

  public final Iterator<int[]> source;
  public final T               elements;

  public final int width;
  public final int offset;

  /**
   * Creates the iterator.
   *
   * @param sourceRef the iterator of index arrays
   * @param elements the elements to pick from
   * @param width the number of indices used from each array
   * @param offset the value added to each index
   */
  public ElementSubsetIterator( final Iterator<int[]> sourceRef,
      final T elements, final int width, final int offset) {

    this.source = sourceRef;
    this.elements = elements;

    this.width = width;
    this.offset = offset;
  }


  /**
   * Returns iff {@code this.iterator().hasNext()}.
   *
   * @return {@code true} iff there are unprocessed items remaining
   */
  @Override
  public boolean hasNext() {

    // Delegates to the source. With a CombinationIterator source this turns false once no
    // combination remains.
    return this.source.hasNext();
  }

  /**
   * Returns the elements selected by the next index array, or {@code null} if the source
   * returned {@code null}.
   *
   * @return the selected elements
   * @see java.util.Iterator#next()
   */
  @Override
  public Object next() {
    // Only the first width indices are used. Each index plus offset must be a valid position in
    // elements.
    final int[] tmp = this.source.next();
    if (tmp == null) return null;

    // Builds a new list on every call, so results stay valid after later calls. As a raw Iterator,
    // it makes callers cast the Object to a list.
    final ArrayList<E> result = new ArrayList<>(this.width);
    for(int i = 0; i < this.width; i++)
      result.add(this.elements.get(tmp[i] + this.offset));

    return result;
  }

  /**
   * This returns {@code this}.
   *
   * @return a valid iterator over all subsets
   * @see java.lang.Iterable#iterator()
   */
  @Override
  public Iterator<T> iterator() {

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
