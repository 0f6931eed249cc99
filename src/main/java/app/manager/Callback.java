/*
 * Declares three listener methods that each receive an object; the failure method also gets a
 * message string.
 */
package app.manager;

public interface Callback {
    void onComplete(Object obj);
    void onFailure(Object obj, String str);
    void onStart(Object obj);
}
