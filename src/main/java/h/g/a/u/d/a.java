package h.g.a.u.d;

/**
 * The global download config.
 */
public class a {

    /**
     * 3600 seconds is one hour.
     */
    public long timeoutSeconds = 3600;
}
