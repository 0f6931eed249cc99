package app.solver;

/**
 * Checks an expression's brackets and returns it without white space.
 */
public class ExpressionParser {

    /**
     * @throws BracketException at the first ')' with no '(' before it, or at the end when a '('
     *                          is left open
     */
    public String parse(String expression) {
        int depth = 0;
        for (int i = 0; i < expression.length(); i++) {
            char c = expression.charAt(i);
            if (c == '(') {
                depth++;
            } else if (c == ')' && --depth < 0) {
                throw new BracketException(expression, i);
            }
        }
        if (depth != 0) {
            // The position reported is one past the last character.
            throw new BracketException(expression, expression.length());
        }
        // Whitespace is removed only after the check, so reported positions count it. "( a )"
        // becomes "(a)".
        return expression.replaceAll("\\s+", "");
    }
}
