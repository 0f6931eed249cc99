/*
 * Forces one-time setup: loading the class constructs a ParserSetup once, and each construction
 * reads the Delimiters regex strings, which initializes that class first.
 */
package app.solver;

import app.parse.ParserSetup;

public class Bootstrap {
    static
    {
        new ParserSetup();
    }

    public Bootstrap(){
        String prefix= Delimiters.charClassRegex.substring(0,Delimiters.charClassRegex.length() - 1);
        String suffix= Delimiters.negatedClassRegex.substring(0,Delimiters.negatedClassRegex.length() - 1);
    }
}
