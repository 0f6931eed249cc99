/*
 * Runs each added Request on a pool thread and posts its callbacks through an ExecutorDelivery
 * bound to the main looper. add marks the request active, stamps a rising sequence number and
 * hands a job to the pool. The job performs the HTTP call through a fresh RequestPipeline, parses
 * the result and posts it. The request leaves the active set when ResponseDeliveryRunnable runs.
 */
package app.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.request.error.RequestError;
import app.request.network.HttpTransport;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue
{
    public Set<Request> activeRequests;
    public AtomicInteger sequenceGenerator;
    public Delivery delivery;
    public Context context;
    public ExecutorService executor;
    
    public RequestQueue(final Context context) {
        this.activeRequests = new HashSet<Request>();
        // Core size 0, no upper bound and a SynchronousQueue mean each job gets an idle or new
        // thread at once and nothing waits in line; idle threads end after 60 seconds.
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        this.sequenceGenerator = new AtomicInteger();
        this.context = context.getApplicationContext();
        this.delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    }

    public final void add(final Request request) {
        request.queue = this;
        synchronized (this) {
            this.activeRequests.add(request);
        }
        // Sequences start at 1 and rise by one per add, so equal-priority requests compare in the
        // order they were added.
        request.sequence = this.sequenceGenerator.incrementAndGet();
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                final RequestPipeline requestPipeline = new RequestPipeline(RequestQueue.this.delivery);
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    // Start and prepare notices are posted before the network call, and every post
                    // goes to the same handler, so onStart runs before onSuccess or onError.
                    final ExecutorDelivery startDelivery = (ExecutorDelivery)requestPipeline.delivery;
                    if (startDelivery.executor != null) {
                        startDelivery.executor.execute(new StartNotifier(startDelivery, request));
                    }
                    final ExecutorDelivery prepareDelivery = (ExecutorDelivery)requestPipeline.delivery;
                    if (prepareDelivery.executor != null) {
                        prepareDelivery.executor.execute(new PrepareNotifier(prepareDelivery, request));
                    }
                    final Response parseResponse = request.parseResponse(((HttpTransport)requestPipeline.transport).performRequest(request));
                    final ExecutorDelivery responseDelivery = (ExecutorDelivery)requestPipeline.delivery;
                    if (responseDelivery.executor != null) {
                        responseDelivery.executor.execute(responseDelivery.new ResponseDeliveryRunnable(request, parseResponse));
                    }
                }
                catch (RequestError requestError) {
                    final ExecutorDelivery errorDelivery = (ExecutorDelivery)requestPipeline.delivery;
                    // With no executor the error is dropped and the request stays in the active
                    // set.
                    if (errorDelivery.executor == null) {
                        return;
                    }
                    errorDelivery.executor.execute(errorDelivery.new ResponseDeliveryRunnable(request, new Response(requestError)));
                }
                catch (Exception ex) {
                    ex.getMessage();
                    final RequestError requestError = new RequestError(4, null);
                    final ExecutorDelivery errorDelivery = (ExecutorDelivery)requestPipeline.delivery;
                    if (errorDelivery.executor == null) {
                        return;
                    }
                    errorDelivery.executor.execute(errorDelivery.new ResponseDeliveryRunnable(request, new Response(requestError)));
                }
            }
        });
    }
}
