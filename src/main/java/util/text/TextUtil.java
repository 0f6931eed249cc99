/*
 * Starts a StringBuilder holding the given text for further appending.
 */
package util.text;

/**
 * Builds log text.
 */
public class TextUtil {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
