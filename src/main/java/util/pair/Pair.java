/*
 * Holds two values in final fields; equality compares both fields by value, treating two nulls as
 * equal, and the hash is built from both, so equal pairs hash alike.
 */
package util.pair;

import java.util.Arrays;

public class Pair<A, B> {
    public final A first;
  public final B second;

    public Pair(final A first, final B second) {
        this.first = first;
        this.second = second;
    }

    @Override
  public boolean equals(final Object o) {

    if (this == o)
      return true;
    if (!(o instanceof Pair<?, ?>))
      return false;
    final Pair<?, ?> p = (Pair<?, ?>) o;
    return !((this.second == null ? p.second != null
        : !this.second.equals(p.second)) || (this.first == null ? p.first != null
        : !this.first.equals(p.first)));
  }

    @Override
  public int hashCode() {

    // Arrays.hashCode accepts null entries, so null fields hash without error.
    return Arrays.hashCode(new Object[] { this.first, this.second });
  }


    @Override
    public String toString() {
        return String.format("<%s, %s>", this.first, this.second);
    }
}
