package com.ads.sdk.config;

import com.adkit.sdk.base.app.AdSdk;

import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

/**
 * The app's click config: the URL placeholder rules by host key, and the URL signature.
 */
public class CookieHelper {

    /** Placeholders of click URLs whose host contains the key. */
    public static class ReplaceRule {
        public List<String> widthKeys;
        public List<String> heightKeys;
        public List<String> adIdKeys;
        public List<String> trackTypeKeys;
    }

    public Map<String, ReplaceRule> rules;
    /** Each redirect hop sends the URL it came from as its referer. */
    public boolean sendReferer = true;

    /**
     * The query part that signs a URL: the MD5 of the app id and key, or "" when the app has no id.
     */
    public static String sign(String url) {
        AdSdk sdk = AdSdk.getInstance();
        if (url == null || sdk.getAppId().isEmpty()) {
            return "";
        }
        try {
            // Depends only on the app id and key, never on the URL, so every URL of one app gets
            // the same sign.
            byte[] digest = MessageDigest.getInstance("MD5").digest((sdk.getAppId() + sdk.getAppKey()).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros: 16 bytes give 32 hex characters.
                hex.append(String.format("%02x", b));
            }
            // A URL that already has a query gets "&sign=", others "?sign=".
            return (url.contains("?") ? "&" : "?") + "sign=" + hex;
        } catch (Exception e) {
            return "";
        }
    }
}
