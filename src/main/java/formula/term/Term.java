package formula.term;

import java.util.Arrays;
import java.util.List;

import org.logicng.formulas.Formula;
import org.logicng.datastructures.Tristate;

/**
 * Equality and hash use only bits, so minterms and marked do not affect whether two terms are
 * equal.
 */
public class Term {

    /** Value of each position of this term. */
    public final Tristate[] bits;
    /** The minterms of this term. */
    public final List<Formula> minterms;
    /** Number of bits that are not FALSE. */
    public final int size;

    /** Bit mask with one bit set for each UNDEF position; the last position is the lowest bit. */
    public final long mintermCount;

    public boolean marked;

  /**
   * @param bits the value of each position
   * @param minterms the minterms of this term
   */
    public Term(Tristate[] bits,
                List<Formula> minterms) {

        // The array is kept as given. Changing it later alters equals and hashCode but not size or
        // mintermCount.
        this.bits = bits;
        this.minterms = minterms;

        int s = 0;

        for (final Tristate bit : bits) {
            if (bit != Tristate.FALSE) {
                s++;
            }
        }
        this.size = s;
        int i = bits.length-1;

        long tmp = 0;
        while (i >= 0) {
            if (bits[i] == Tristate.UNDEF) {
                // For example, bits [UNDEF, TRUE, UNDEF] give 2^2 + 2^0 = 5. The value is
                // meaningful for at most 63 positions.
                tmp += Math.pow(2, (bits.length - 1 - i));
            }
            i--;
        }
        this.mintermCount = tmp;
    }

    @Override
public boolean equals(final Object o) {

  if (this == o)
    return true;
  if ((o == null) || (Term.class != o.getClass()))
    return false;

  final Term term = (Term) o;

  return Arrays.equals(this.bits, term.bits);
}

    @Override
public int hashCode() {

  return Arrays.hashCode(this.bits);
}


    @Override
    public String toString() {
        return "Term{" +
                "bits=" + Arrays.toString(this.bits) +
                ", minterms=" + this.minterms +
                ", termClass=" + size +
                '}';
    }
}
