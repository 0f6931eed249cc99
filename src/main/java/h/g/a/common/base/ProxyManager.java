/*
 * Keeps one ProxySession per source path in a map. A session is created from a File of that path
 * on the first request, and the same one is returned afterwards.
 */
package h.g.a.common.base;

import android.content.Context;

import h.g.a.proxy.ProxySession;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * One proxy session per cache file being played.
 */
public class ProxyManager {

    private static final ProxyManager INSTANCE = new ProxyManager();

    private final Map<String, ProxySession> sessions = new HashMap<>();

    public static ProxyManager getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized guards the plain HashMap. If the constructor throws IOException, nothing is
     * stored, so the next call tries again.
     */
    public synchronized ProxySession openSession(Context context, String source) throws IOException {
        ProxySession session = sessions.get(source);
        if (session == null) {
            session = new ProxySession(new File(source));
            sessions.put(source, session);
        }
        return session;
    }
}
