/*
 * Marker type; RequestQueue casts it to HttpTransport to call performRequest.
 */
package app.request;

public interface Transport
{
}
