/*
 * Static state for mraid routing. It maps campaign ids to comma-separated lists of unsupported
 * command hosts, and caches BridgeMarker's method names on first use by UrlCommandRouter.
 */
package app.bridge.mraid;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 命令注册类信息
 */
public final class CommandRegistry {

    public static volatile ConcurrentHashMap<String, String> commands = new ConcurrentHashMap<String, String>();

    /**
     * Returns null when no commands are recorded for the id.
     */
    public static String lookupCommand(String campaignId) {
        String command = null;
        if (commands.containsKey(campaignId)) {
            command = commands.get(campaignId);
        }
        return command;
    }

    /**
     * An empty or null id is ignored.
     */
    final public static void removeCommand(String campaignId) {
        if (TextUtils.isEmpty(campaignId)) {
            return;
        }
        commands.remove(campaignId);
    }

    public static ArrayList<String> mraidMethodNames = new ArrayList<String>();
}
