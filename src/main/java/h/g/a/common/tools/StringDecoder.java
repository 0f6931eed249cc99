package h.g.a.common.tools;

/**
 * The SDK's string decoder. The strings stay as the code gives them: it hands back its input.
 */
public final class StringDecoder {

    /**
     * Returns the same reference it was given, null included.
     */
    public static String decode(String s) {
        return s;
    }
}
