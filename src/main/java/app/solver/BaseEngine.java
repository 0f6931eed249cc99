/*
 * Every engine runs Bootstrap's one-time setup before building its own ExpressionParser.
 */
package app.solver;

public abstract class BaseEngine {
    public final ExpressionParser parser;

    public BaseEngine() {
        new Bootstrap();
        this.parser = new ExpressionParser();
    }
}
