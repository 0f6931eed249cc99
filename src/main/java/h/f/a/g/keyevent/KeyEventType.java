package h.f.a.g.keyevent;

/**
 * Specifies the event type of the key.
 */
public enum KeyEventType {
    /**
     * Constant names are lowercase, so valueOf must be given "click" or "longClick" exactly.
     */
    click, longClick;
}
