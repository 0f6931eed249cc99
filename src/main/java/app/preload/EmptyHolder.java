/*
 * Declares an empty class whose only shown use is as PreloadQueue's constructor parameter type.
 */
package app.preload;

public class EmptyHolder {
}
