/*
 * Abstract Task whose await returns at once and throws nothing; submit stays abstract.
 */
package app.numeric;

public abstract class BaseTask implements Task {
    @Override
    public void await() {

    }
}
