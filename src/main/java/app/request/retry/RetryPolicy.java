package app.request.retry;

/**
 * Retry policy handed to the transport.
 */
public interface RetryPolicy
{
}
