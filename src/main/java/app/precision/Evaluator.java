/*
 * Evaluator prepares typed calculator input and returns result text. It drops a trailing operator,
 * rewrites two symbol sequences, wraps everything in parentheses, balances the parenthesis counts
 * and hands the text to Parser. A non-OK parse status uses Precision(1) as the value. The output
 * is the value's Complex text, or Error when sign is nonzero or the text is NaN.
 */
package app.precision;

import android.util.Log;

public class Evaluator {
    public String expression;
    public boolean verbose = false;

    public Evaluator(String expression, boolean verbose) {
       this.expression = expression;
       this.verbose = verbose;
    }

    public String evaluate() {
        String operators = "+-*×/÷";

        String input = expression;
        // A trailing operator is dropped so an expression still being typed, such as "2+",
        // evaluates as "2".
        if(!expression.isEmpty() && operators.contains(String.valueOf(expression.charAt(expression.length() - 1)))) {
            input = expression.substring(0, expression.length() - 1);
        }
        input = input.replaceAll("⁻¹","¹").replaceAll("³√","∛");
        // Missing closers are appended and surplus closers get openers prepended, e.g. "(2*(3+4)"
        // is wrapped to "((2*(3+4))" and gains one ")".
        input = "(" + input + ")";

        int plusParenthesis = Evaluator.countChar(input, '(');
        int minusParenthesis = Evaluator.countChar(input, ')');
        if(plusParenthesis != 0 || minusParenthesis != 0){
            if(minusParenthesis < plusParenthesis){
                int addingToRight =  plusParenthesis - minusParenthesis;
                for (int i = 0; i < addingToRight; i++) {
                    input = input + ")";
                }
            }else{
                int addingToLeft = minusParenthesis - plusParenthesis;
                for (int i = 0; i < addingToLeft; i++) {
                    input = "(" + input;
                }
            }
        }

        // The field is overwritten, so later calls work on the balanced text.
        expression = input;

        Precision v;

        Parser parser = new Parser(expression, verbose);
        parser.setSimplify(true);
        parser.setImplicit(false);
        parser.setStrict(false);
        if (parser.getStatus() == Parser.ST_OK) {
            parser.det();
            v = parser.eval();
            // Only in simplify mode is an infinite value stored in the shared Parser.lastResult.
            if(parser.getSimplify() && v.value.isInfinite()){
                Parser.lastResult = v.value;
            }
        } else {
            // syntax error
            v = new Precision(1);
        }

        String result = "Error";
        if(v.sign == 0){
            result =  String.valueOf(v.value);
            // new Complex() prints nan+nan*i and a NaN real value prints nan; both become Error.
            if(result.equals("nan+nan*i") || result.equals("nan")){
                Log.d("error", String.valueOf(v.sign+""));
                result = "Error";
            }
        }

        return result;
    }

    /**
     * Counts c by a linear scan; an empty string gives 0.
     */
    public static int countChar(String str, char c)
    {
        int count = 0;

        for(int i=0; i < str.length(); i++)
        {    if(str.charAt(i) == c)
            count++;
        }

        return count;
    }
}
