/*
 * Holds one lexed token: a type code, its span, an operator byte, and for literal, name and
 * function tokens the value, text and argument count that toString prints.
 */
package calc.parse;

public class Token
{
    public final int    type;
    public String text = null;
    public double value;      // Numeric value of a literal token.
    public final int    end;
    public final int    start;
    public final byte   op;
    public int    count;
    public int    extra;

    /**
     * Note the parameter order: end comes before start.
     */
    public Token(int type, int end, int start, int op)
    {
        this.type = type;
        this.end  = end;
        this.start = start;
        // Narrowing to byte makes values outside -128..127 wrap.
        this.op = (byte)op;

        // extra defaults to -3 for non-function tokens.
        this.extra = -3;
        if(this.type == 11) {
            // function tokens start at 1
            this.extra = 1;
        }
    }

    /**
     * Null or empty text gives false.
     */
    public boolean isQuoted()
    {
        if(text  != null) {
            int length = text.length();
            if(length > 0 && text.charAt(length - 1) == '\'') {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString()
    {
        // Literal tokens (type 9) print their value, type-11 function tokens print text with
        // extra, type-10 name tokens print text, and other types print their type code.
        switch(type) {
            case 9:  // literal
                return "" + value;
            case 11: // function
                return text + '(' + extra + ')';
            case 10: // name
                return text;
            default:
                return "" + type;
        }
    }
}
