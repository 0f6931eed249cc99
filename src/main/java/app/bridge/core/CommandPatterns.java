/*
 * Lists four command URL prefixes and one regex per scheme; hybridPattern serves both the wv_ and
 * mvb_ hybrid prefixes.
 */
package app.bridge.core;

import java.util.regex.Pattern;

/**
 * 各前缀对应的命令URL规则: scheme://对象:回调/方法?参数
 */
public final class CommandPatterns {
    public static final String[] prefixes = {"wv_hybrid:", "mraid:", "ssp:", "mvb_hybrid:"};
    public static final Pattern hybridPattern = Pattern.compile("(?:wv|mvb)_hybrid://(.*?):(.*?)/(.+?)(\\?(.*))?", Pattern.DOTALL);
    public static final Pattern mraidPattern = Pattern.compile("mraid://(.*?):(.*?)/(.+?)(\\?(.*))?", Pattern.DOTALL);
    public static final Pattern ssPattern = Pattern.compile("ssp://(.*?):(.*?)/(.+?)(\\?(.*))?", Pattern.DOTALL);

    /** Makes text safe inside a single-quoted JavaScript string. */
    public static String escape(String text) {
        return JsEncoder.encode(text);
    }
}
