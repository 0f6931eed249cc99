package app.request.retry;

/**
 * The default policy: one attempt, with the request's own RetryConfig timeout.
 */
public class DefaultRetryPolicy implements RetryPolicy
{
}
