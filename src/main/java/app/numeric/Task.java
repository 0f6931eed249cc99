/*
 * Work accepting a Signal through submit; await may block and be interrupted.
 */
package app.numeric;

public interface Task {
    void submit(Signal param);

    void await() throws InterruptedException;
}
