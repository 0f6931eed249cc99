/*
 * Mutable holder for one integer request parameter, with no validation.
 */
package ads.request;

public class RequestParams {
    public int value;
}
