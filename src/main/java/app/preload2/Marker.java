package app.preload2;

/**
 * The interface Marker.
 */
public interface Marker {
}
