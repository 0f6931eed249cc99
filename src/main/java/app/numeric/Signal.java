package app.numeric;

/**
 * What a Task is handed when it is submitted.
 */
public interface Signal {
}
