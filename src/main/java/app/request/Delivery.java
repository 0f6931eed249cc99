/*
 * Marker type; RequestQueue and DownloadRequest cast it to ExecutorDelivery before use.
 */
package app.request;

public interface Delivery
{
}
