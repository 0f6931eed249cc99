package app.analytics.internal;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Conversions for measurement messages.
 */
public class MeasurementUtils {

    /** The bits as 64-bit words, lowest first. */
    public static List<Long> toLongList(BitSet bits) {
        List<Long> words = new ArrayList<>();
        // Trailing zero words are left out: an empty BitSet gives an empty list, and bit 65 alone
        // gives [0, 2].
        for (long word : bits.toLongArray()) {
            words.add(word);
        }
        return words;
    }
}
