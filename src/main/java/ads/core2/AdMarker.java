/*
 * Empty interface declaring no methods, usable only as a type tag.
 */
package ads.core2;

public interface AdMarker {
}
