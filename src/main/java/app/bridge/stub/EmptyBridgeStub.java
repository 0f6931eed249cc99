/*
 * Class with no fields or methods.
 */
package app.bridge.stub;

public class EmptyBridgeStub {
}
