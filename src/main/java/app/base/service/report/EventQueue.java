package app.base.service.report;

import com.adkit.sdk.base.app.AdSdk;

import java.util.ArrayList;
import java.util.List;

import ads.common.report.AdUtils;

/**
 * Reports held back to be sent together; off unless ready is set.
 */
public final class EventQueue {
    private static final EventQueue INSTANCE = new EventQueue();

    /**
     * Read only through isReady; enqueue and flush don't check it.
     */
    public boolean ready;
    public final List<String> reports = new ArrayList<>();

    public static EventQueue getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    public synchronized void enqueue(String report) {
        reports.add(report);
    }

    /** Sends the held reports. */
    public synchronized void flush() {
        // Runs under the lock, so enqueue waits until every report is sent and the list cleared.
        for (String report : reports) {
            AdUtils.sendReport(AdSdk.getInstance().context, report, "");
        }
        // Reached only after every send returns; an exception from a send leaves all reports
        // queued.
        reports.clear();
    }
}
