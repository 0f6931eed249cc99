/*
 * Builds URL-encoded form bodies for three kinds of SDK event and posts each one to reportUrl on a
 * new thread of its own, with no retry and no result returned to the caller. Every public report
 * method goes through send, which does nothing while reportUrl is empty. Values pass through
 * encode, so a null becomes an empty field: report(3, 1, "a b", null) sends
 * "key=3&result=1&rid=a+b&cid=".
 */
package com.ads.sdk.core.service.report;

import android.content.Context;
import android.text.TextUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the SDK's event reports as form posts to the report address (a setting).
 */
public class EventReporter {

    /** Address of the report endpoint; nothing is sent while it is empty. */
    public static String reportUrl = "";

    public final Context context;

    public EventReporter(Context context) {
        this.context = context;
    }

    public void report(int key, int result, String rid, String cid) {
        send("key=" + key + "&result=" + result + "&rid=" + encode(rid) + "&cid=" + encode(cid));
    }

    public void reportUnit(String rid, String cid, String unitId, String command, boolean headerBidding) {
        // The hb field is added only for header-bidding units, so a normal unit sends no hb at
        // all.
        send("rid=" + encode(rid) + "&cid=" + encode(cid) + "&unit_id=" + encode(unitId)
                + "&command=" + encode(command) + (headerBidding ? "&hb=1" : ""));
    }

    public void reportRendered(String rid, String cid, String unitId, String pageData, boolean headerBidding) {
        send("rid=" + encode(rid) + "&cid=" + encode(cid) + "&unit_id=" + encode(unitId)
                + "&page_data=" + encode(pageData) + (headerBidding ? "&hb=1" : ""));
    }

    /** Posts the form on a worker thread. */
    public void send(final String form) {
        if (TextUtils.isEmpty(reportUrl)) {
            return;
        }
        // The static field is read once here, so changing reportUrl after this call does not
        // affect a request already started.
        final String address = reportUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.getBytes("UTF-8"));
                    out.close();
                    // Reading the response code makes the request complete; the code itself is
                    // ignored.
                    connection.getResponseCode();
                } catch (Exception e) {
                    // A failure is only logged and the report is dropped.
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private static String encode(String value) {
        try {
            // URLEncoder turns spaces into "+" and reserved characters into percent escapes, so a
            // value cannot break the key=value&... layout.
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
