/*
 * Checked error for the bridge's reflection steps. It extends Throwable rather than Exception, so
 * catch (Exception) blocks do not catch it.
 */
package app.bridge.error;

/**
 * 自定义异常
 */

public final class BridgeException extends Throwable {
    public BridgeException(Exception e) {
        super(e);
    }

    public BridgeException(String message) {
        super(message);
    }

    @Override
    public final String toString() {
        // With a cause, prints this class name followed by the cause; otherwise uses the default
        // form with the message.
        return getCause() != null ? BridgeException.class.getName() + ": " + getCause() : super.toString();
    }
}
