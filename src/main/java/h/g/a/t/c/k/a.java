package h.g.a.t.c.k;

/**
 * The video module's bridge host: a target of this type gets the video bridge.
 */
public interface a {
}
