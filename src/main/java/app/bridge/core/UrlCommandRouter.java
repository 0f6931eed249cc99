/*
 * Turns URLs loaded in a bridge WebView into calls on native handler objects. selectPattern must
 * run first to choose the regex for a scheme prefix. route then parses the URL, through a special
 * mraid path or through that regex, into a CommandRequest. It finds a BridgeHandler class for the
 * command name in BridgeClassRegistry and resolves a declared method named after the host by
 * reflection. The request is posted to a main-looper Handler, and handleMessage invokes the method
 * with the request and its JSON params.
 */
package app.bridge.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.bridge.error.BridgeException;
import app.bridge.error.MethodHandle;
import app.bridge.filter.BridgeKeys;
import app.bridge.mraid.BridgeMarker;
import app.bridge.mraid.CommandRegistry;
import h.g.a.common.tools.StringDecoder;

/**
 * host对应的method的处理类,网址和native逻辑处理规则的转换
 */
public final class UrlCommandRouter implements Handler.Callback, BridgeHandle {
    /**
     * Set from outside; used to report unimplemented mraid commands and attached to every request,
     * and it must be non-null for any handler to be found.
     */
    public WindVaneWebView webView;
    /**
     * Built on the main looper with this object as callback, so handler methods always run on the
     * main thread.
     */
    public Handler handler;
    public Context context;
    /**
     * Chosen by selectPattern; route needs it to be non-null whenever a URL is not taken by the
     * mraid path.
     */
    public Pattern commandPattern;

    public UrlCommandRouter(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Returns whether the prefix is one of CommandPatterns.prefixes and, if so, stores its
     * pattern. For example "mraid:" selects mraidPattern and returns true. Both hybrid prefixes
     * share hybridPattern. A listed prefix with no mapping here stores null but still returns
     * true, and an unlisted one leaves the current pattern unchanged.
     */
    public final boolean selectPattern(String prefix) {
        String[] prefixes = CommandPatterns.prefixes;
        int count = prefixes.length;
        int index = 0;

        boolean supported;
        while (true) {
            if (index >= count) {
                supported = false;
                break;
            }

            if (prefixes[index].equals(prefix)) {
                supported = true;
                break;
            }

            ++index;
        }

        if (supported) {
            Pattern pattern;
            if ("wv_hybrid:".equals(prefix)) {
                pattern = CommandPatterns.hybridPattern;
            } else if ("mraid:".equals(prefix)) {
                pattern = CommandPatterns.mraidPattern;
            } else if ("ssp:".equals(prefix)) {
                pattern = CommandPatterns.ssPattern;
            } else if ("mvb_hybrid:".equals(prefix)) {
                pattern = CommandPatterns.hybridPattern;
            } else {
                pattern = null;
            }

            this.commandPattern = pattern;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses the URL into a CommandRequest and queues it for handleMessage when a matching handler
     * class and method exist; a URL that fails any step is silently dropped.
     */
    public final void route(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        CommandRequest request = null;
        if (url != null) {
            ConcurrentHashMap<String, String> commands = CommandRegistry.commands;
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Any scheme containing "mraid" takes this path first, before the regex.
            if (!TextUtils.isEmpty(scheme) && scheme.contains("mraid")) {
                request = new CommandRequest();
                request.commandName = StringDecoder.decode("");
                request.host = uri.getHost();
                // Filled once, on first use, with the method names declared by BridgeMarker; later
                // calls reuse the list.
                if (CommandRegistry.mraidMethodNames.size() == 0) {
                    Method[] declaredMethods = BridgeMarker.class.getDeclaredMethods();
                    int methodCount = declaredMethods.length;

                    for (int i = 0; i < methodCount; ++i) {
                        CommandRegistry.mraidMethodNames.add(declaredMethods[i].getName());
                    }
                }

                // A host that is a known BridgeMarker method is accepted. So is any host when no
                // webView is set, because the error path below needs a view to report to.
                if (CommandRegistry.mraidMethodNames.contains(request.host) || this.webView == null) {
                    // 收集查询参数名并转成JSON参数
                    String encodedQuery = uri.getEncodedQuery();
                    Set queryNames;
                    if (encodedQuery == null) {
                        queryNames = Collections.emptySet();
                    } else {
                        LinkedHashSet names = new LinkedHashSet();
                        int start = 0;

                        // Splits the raw query on '&' and keeps each decoded name up to '='. For
                        // "url=x&a" the names are "url" and then "a": the second pair has no '=',
                        // so the name runs to the end.
                        do {
                            int end = encodedQuery.indexOf('&', start);
                            if (end == -1) {
                                end = encodedQuery.length();
                            }

                            int separator = encodedQuery.indexOf('=', start);
                            if (separator > end || separator == -1) {
                                separator = end;
                            }

                            names.add(Uri.decode(encodedQuery.substring(start, separator)));
                            start = end + 1;
                        } while (start < encodedQuery.length());

                        // A LinkedHashSet keeps the names in query order and drops repeated names,
                        // so each name becomes a single JSON key.
                        queryNames = Collections.unmodifiableSet(names);
                    }

                    try {
                        JSONObject json = new JSONObject();
                        Iterator iterator = queryNames.iterator();

                        while (iterator.hasNext()) {
                            String name = (String) iterator.next();
                            // getQueryParameter returns the first value for a name and decodes it.
                            String value = uri.getQueryParameter(name);
                            json.put(name, value);
                        }

                        request.params = json.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Records the unsupported host against the ad's campaign id as a
                    // comma-separated list. For example "resize" and then "expand" give
                    // "resize,expand". The contains check is on the whole string, so any host that
                    // is a substring of the list is not added again.
                    String campaignId = webView.getCampaignId();
                    String host = request.host;
                    if (!TextUtils.isEmpty(campaignId)) {
                        if (CommandRegistry.commands.containsKey(campaignId)) {
                            String registered = CommandRegistry.commands.get(campaignId);
                            if (!TextUtils.isEmpty(host) && !registered.contains(host)) {
                                if (registered.length() > 0) {
                                    registered = registered + ",";
                                }

                                registered = registered + host;
                                CommandRegistry.commands.put(campaignId, registered);
                            }
                        } else {
                            CommandRegistry.commands.put(campaignId, host);
                        }
                    }

                    // The host comes from the page URL, so it is escaped before it is placed
                    // inside a single-quoted JavaScript string.
                    String jsHost = toJsStringContent(request.host);
                    // The page is first told the call has completed, then given an error event
                    // naming the command.
                    String script = String.format("javascript:window.mraidbridge.nativeCallComplete('%s');", jsHost);

                    try {
                        webView.loadUrl(script);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    script = String.format("javascript:window.mraidbridge.fireErrorEvent('%1s', '%2s');", new Object[]{"Specified command is not implemented", jsHost});
                    try {
                        webView.loadUrl(script);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    // Clearing the request sends this URL on to the regex step below.
                    request = null;
                }
            }
            if (request == null) {
                // Plain regex path. Group 1 is the command name, group 2 the callback data, group
                // 3 the method host and group 5 the params, and fewer than three groups rejects
                // the URL.
                Matcher matcher = commandPattern.matcher(url);
                if (!matcher.matches()) {
                    request = null;
                } else {
                    request = new CommandRequest();
                    int groupCount = matcher.groupCount();
                    if (groupCount >= 5) {
                        request.params = matcher.group(5);
                    }

                    if (groupCount < 3) {
                        request = null;
                    } else {
                        request.commandName = matcher.group(1);
                        request.callbackData = matcher.group(2);
                        request.host = matcher.group(3);
                        // Hosts listed in signalMethodMap are renamed before lookup, for example
                        // the signal communication key becomes onSignalCommunication.
                        if (BridgeKeys.signalMethodMap != null && BridgeKeys.signalMethodMap.containsKey(request.host)) {
                            request.host = BridgeKeys.signalMethodMap.get(request.host);
                        }
                        request.webView = webView;
                    }
                }
            } else {
                request.webView = webView;
            }
        }

        if (request == null) {
            return;
        }

        BridgeHandler bridgeHandler = null;
        WindVaneWebView requestWebView = request.webView;
        if (requestWebView != null) {
            String commandName = request.commandName;
            // The registry hangs off the request's WindVaneWebView; without one, or without a
            // class for the command name, no handler is created.
            BridgeClassRegistry registry = requestWebView.d1;
            if (registry != null) {
                if (BridgeClassRegistry.classRegistry == null) {
                    BridgeClassRegistry.classRegistry = new HashMap<String, Class>();
                }
                WindVaneWebView registryWebView = registry.webView;
                Context registryContext = registry.context;
                Class handlerClass = BridgeClassRegistry.classRegistry.get(commandName);
                if (handlerClass != null) {
                    try {
                        // Only BridgeHandler subclasses are used. newInstance needs an accessible
                        // no-argument constructor, and its failures are printed and leave the
                        // handler null.
                        if (BridgeHandler.class.isAssignableFrom(handlerClass)) {
                            BridgeHandler instance = (BridgeHandler) handlerClass.newInstance();
                            // attach runs before bindTarget, so a subclass has found its
                            // forwarding object before the target is set.
                            instance.attach(registryContext, registryWebView);
                            instance.bindTarget(registry.target, registryWebView);
                            bridgeHandler = instance;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (bridgeHandler != null) {
            try {
                String host = request.host;
                ClassLoader classLoader = this.context.getClassLoader();
                String className = bridgeHandler.getClass().getName();

                Class loadedClass;
                try {
                    // The class is reloaded by name through the context's class loader, and its
                    // failure is wrapped in BridgeException.
                    loadedClass = classLoader.loadClass(className);
                } catch (Exception e) {
                    throw new BridgeException(e);
                }

                // Looks up a method declared on that class, not an inherited one, named after the
                // host with parameters (Object, String). A modifier mask of 0 skips the modifier
                // check, and a missing method throws BridgeException, so nothing is posted.
                MethodHandle methodHandle = new MethodHandle(loadedClass, host, new Class[]{Object.class, String.class}, 0);
                request.target = bridgeHandler;
                request.method = methodHandle;
                request.target = bridgeHandler;
                // Posting instead of invoking directly moves the call onto the main thread,
                // whatever thread route ran on.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = request;
                this.handler.sendMessage(message);
            } catch (BridgeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returns true only when what is 1 and the invoke finished or failed with
        // IllegalAccessException. A null payload, another message code or any other exception
        // returns false.
        CommandRequest cmd = (CommandRequest) message.obj;
        if (cmd == null) {
            return false;
        }
        try {
            int what = message.what;
            if (what == 1) {
                Object target = cmd.target;
                MethodHandle methodHandle = cmd.method;
                // Handler methods always receive a JSON string, since empty or null params become
                // "{}".
                Object[] args = new Object[]{cmd, TextUtils.isEmpty(cmd.params) ? "{}" : cmd.params};
                try {
                    methodHandle.method.invoke(target, args);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String toJsStringContent(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '.' || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}
