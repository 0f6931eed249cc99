/*
 * Carries a parse error's message, input and position.
 */
package calc.parse;

public class SyntaxException extends Exception
{
    public String  message;
    public int     position;
    public String  input;

    /**
     * Refreshes the stack trace and returns this for one-line throwing; input is left unset.
     */
    public SyntaxException withDetails(String message, int position)
    {
        this.message  = message;
        this.position = position;
        this.fillInStackTrace();
        return this;
    }
    
    @Override
    public String toString()
    {
        return "SyntaxException: " + message + " in '" + input + "' at position " + position;
    }
}
