package app.parse;

import org.matheclipse.core.expression.F;

/**
 * One-time set-up of the algebra engine: its symbol tables are loaded before the first parser is
 * built.
 */
public class ParserSetup {
    /**
     * Construct this before building the first parser.
     */
    public ParserSetup() {
        F.initSymbols();
    }
}
