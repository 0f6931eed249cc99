/*
 * Static helpers that rewrite placeholders in click URLs using per-host rules from stored
 * configuration, check whether a package is installed, and open a URI or an app's launcher
 * activity in a new task. A main-thread Handler turns messages whose what is 1000 into event
 * reports. It reads the key and result from arg1 and arg2 and the two ids from the message Bundle.
 * replaceUrlPlaceholders passes each rule's key lists through replaceAllInList, and launchApp
 * checks isPackageInstalled before it resolves an activity. Failures are caught and swallowed, so
 * callers get the input unchanged, false, or nothing.
 */
package app.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import h.g.a.setting.AdStore;
import com.ads.sdk.config.CookieHelper;
import com.ads.sdk.config.CookieHelper.ReplaceRule;
import com.adkit.sdk.base.app.AdSdk;
import com.ads.sdk.core.service.report.EventReporter;
import h.g.a.common.util.DeviceInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UrlHelper {
    public static final int DefValue;
    public static final Handler handler;

    static {
        DefValue = 0;
        // Main-thread handler that reports events posted with what == 1000
        handler = new Handler(Looper.getMainLooper()) {
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                // If the message has no Bundle, both ids are sent as "". A Bundle that lacks a key
                // yields null for that id instead.
                String rid = "";
                try {
                    if (message.what == 1000) {
                        int key = message.arg1;
                        int result = message.arg2;
                        Bundle data = message.getData();
                        String cid = "";
                        if (data != null) {
                        	rid = data.getString("rid");
                            cid = data.getString("cid");
                        }
                        // A reporter is created for each message from the singleton's context. Any
                        // exception here is swallowed by the empty catch below.
                        new EventReporter(AdSdk.getInstance().context).report(key, result, rid, cid);
                    }
                } catch (Throwable th) {
                }
            }
        };
    }

    /**
     * Only the first host key that is a substring of the URL's host is applied, and map iteration
     * order decides which one wins. For example, key "cdn" matches host "img.cdn.net".
     */
    public static String replaceUrlPlaceholders(String clickUrl, String adId, String trackType) {
        try {
            if (TextUtils.isEmpty(clickUrl)) {
                return clickUrl;
            }
            // If the string has no authority, host is null, no rule is tried, and the URL is
            // returned unchanged.
            String host = Uri.parse(clickUrl).getHost();
            CookieHelper config = AdStore.getInstance().getConfig(AdSdk.getInstance().getConfigKey());
            if (config != null) {
                Map<String, ReplaceRule> map = config.rules;
                if (map != null && !TextUtils.isEmpty(host)) {
                    for (Map.Entry<String, ReplaceRule> next : map.entrySet()) {
                        String hostKey = next.getKey();
                        if (!(TextUtils.isEmpty(hostKey) ||
                                
                        		!host.contains(hostKey))) {
                            ReplaceRule rule = map.get(hostKey);
                            if (rule != null) {
                                // The float cast means a width of 1080 is substituted as "1080.0",
                                // not "1080".
                                clickUrl = replaceAllInList(clickUrl, rule.widthKeys, String.valueOf(
                                        (float) DeviceInfo.getScreenWidth(AdSdk.getInstance().context)));
                                clickUrl = replaceAllInList(clickUrl, rule.heightKeys, String.valueOf(
                                        (float) DeviceInfo.getScreenHeight(AdSdk.getInstance().context)));
                                // If a null adId or trackType makes this throw, the catch returns
                                // clickUrl with the earlier substitutions already applied.
                                clickUrl = replaceAllInList(clickUrl, rule.adIdKeys, adId);
                                clickUrl = replaceAllInList(clickUrl, rule.trackTypeKeys, trackType);
                            }
                            // Returns after the first matching key even when its rule is null, so
                            // later keys are never tried.
                            return clickUrl;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clickUrl;
    }

    /**
     * Each list entry is used as a regular expression and replacement as a replacement pattern, so
     * "$" or "\" in either is interpreted, not copied literally; a null replacement throws.
     */
    public static String replaceAllInList(String text, List<String> patterns, String replacement) {
        // A null list returns text unchanged. For example, text "w=__W__", pattern "__W__" and
        // replacement "1080.0" give "w=1080.0".
        if (patterns != null) {
            for (String pattern : patterns) {
                // Empty patterns are skipped because an empty regex matches between every
                // character and would insert replacement throughout.
                if (!TextUtils.isEmpty(pattern)) {
                    text = text.replaceAll(pattern, replacement);
                }
            }
        }
        return text;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (packageName != null && !"".equals(packageName)) {
            try {
                // An absent package throws NameNotFoundException, which the catch turns into
                // false.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                if (packageInfo != null) {
                    return packageName.equals(packageInfo.packageName);
                }
            } catch (Exception unused) {
            }
        }
        return false;
    }

    /**
     * Returns true once startActivity runs without throwing. If no activity handles the URI, the
     * exception is caught and the result is false.
     */
    public static boolean openUri(Context context, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri parse = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                intent.setData(parse);
                // This flag is needed because context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Throwable th) {
            th.getMessage();
        }
        return false;
    }

    
    /**
     * Launches the package's entry activity by explicit component in a new task. It returns
     * silently if the package is not installed, has no launch intent, or resolves to no activity.
     */
    public static void launchApp(Context context, String packageName) {
        try {
            if (!TextUtils.isEmpty(packageName) &&
            		
            		isPackageInstalled(context, packageName)) {
	            	// This is null when the package declares no launcher activity, and then
	            	// nothing is started.
	            	Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
	            	if (intent != null) {
	            		List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(intent, 0);
	            		if (resolveinfoList.size() > 0) {
	                	        Iterator<ResolveInfo> it$ = resolveinfoList.iterator();
	                            ResolveInfo resolveinfo = null;
	                            //包名和主类名
	                        	while (it$.hasNext()) {
	                        		resolveinfo = it$.next();
	                        		break;
	                        	}
	                        	if (resolveinfo == null) {
	                        		return;
	                        	}
	                    		// Builds an explicit intent from the resolved activity's package
	                    		// and class name instead of reusing the launch intent.
	                    		ComponentName componentName = new ComponentName(resolveinfo.activityInfo.packageName,
	                                    resolveinfo.activityInfo.name);
	                            Intent startIntent = new Intent();
	                            startIntent.setComponent(componentName);
	                            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                            context.startActivity(startIntent);
	            		}
	            	}
            }
        } catch (Exception e) {
            // Exceptions such as a SecurityException from startActivity are printed, not rethrown,
            // so callers cannot tell whether the launch happened.
            e.printStackTrace();
        }
    }
}
