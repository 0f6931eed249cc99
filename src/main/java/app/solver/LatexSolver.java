/*
 * Converts LaTeX input into solver commands and returns the solver's text or an error message.
 * solveArrayLatex splits an array environment into two rows, and extractBraces pulls each row's
 * brace contents and rewrites \sqrt. solveSystem then solves one equation through solveLatex or
 * two through a joint Solve over x and y. solveLatex builds its command with Equation, while the
 * system path uses ExpressionParser and normalizeEquation. All work goes through the shared
 * SymbolicSolver.instance, trying numeric mode first where asked and falling back to symbolic
 * mode.
 */
package app.solver;

import h.f.a.network.ErrorMessages;

import java.util.ArrayList;

public class LatexSolver {
    /**
     * Returns the text inside one balanced brace group without its outer braces: the first group
     * when fromLeft is true, the last when false. p marks that the group has started and q is the
     * nesting depth; input without braces yields "". For "a{b{c}}d" from the left the result is
     * "b{c}".
     */
    public static String extractBraces(String latexExpression, boolean fromLeft) {
        String expression = "";
        if (fromLeft) {
            StringBuilder brackets = new StringBuilder();
            int p = 0;
            int q = 0;
            for (int i = 0; i < latexExpression.length(); i++) {
                char element = latexExpression.charAt(i);
                if (p == 0 && element == '{') {
                    p = 1;
                    q = 1;
                } else if (p != 0) {
                    if (element == '{') {
                        q++;
                    } else if (element == '}') {
                        q--;
                    }
                    if (q == 0) {
                        break;
                    } else {
                        brackets.append(element);
                    }
                }
            }
            expression = brackets.toString();

        } else {
            StringBuilder brackets = new StringBuilder();
            int p = 0;
            int q = 0;
            // Scanning backwards, each kept character is inserted at the front so the text stays
            // in its original order; "}" raises the depth and "{" lowers it.
            for (int i = latexExpression.length() - 1; i >= 0; i--) {
                char element = latexExpression.charAt(i);
                if (p == 0 && element == '}') {
                    p = 1;
                    q = 1;
                } else if (p != 0) {
                    if (element == '}') {
                        q++;
                    } else if (element == '{') {
                        q--;
                    }
                    if (q == 0) {
                        break;
                    } else {
                        brackets.insert(0, element);
                    }
                }
            }
            expression = brackets.toString();
        }
        expression = expression.replace("\\cdot", "");

        // Each pass rewrites every \sqrt{...} found at top level to Sqrt(...) and copies nested
        // text as is, so nested roots need another pass: "\sqrt{\sqrt{x}}" becomes
        // "Sqrt(\sqrt{x})" and then "Sqrt(Sqrt(x))". Consumed characters are blanked in eq so
        // indexOf finds the next untouched \sqrt.
        while(expression.contains("\\sqrt")){
            StringBuffer eq = new StringBuffer(expression);

            StringBuffer replace = new StringBuffer();
            int cont = eq.indexOf("\\sqrt");
            int i = 0;
            while(i < eq.length()){
                if(i == cont){
                    replace.append("Sqrt(");

                    // Characters before the first "{" are skipped, including the \sqrt itself and
                    // anything such as a bracketed index. The closing brace is the one whose
                    // decrement reaches zero; inner braces are copied, because a decrement that
                    // stays above zero falls to the next branch.
                    int bracket = 0;
                    while(i < eq.length()){
                        if(bracket == 0 && eq.charAt(i) == '{'){
                            bracket = 1;
                        }else if(bracket != 0 && eq.charAt(i) == '}' && --bracket == 0){
                            eq.setCharAt(i, ' ');
                            i++;
                            break;
                        }else if (bracket != 0){
                            if(eq.charAt(i) == '{'){
                                bracket++;
                            }
                            replace.append(eq.charAt(i));
                        }
                        eq.setCharAt(i, ' ');
                        i++;
                    }
                    replace.append(")");
                    cont = eq.indexOf("\\sqrt");
                }else{
                    replace.append(eq.charAt(i));
                    eq.setCharAt(i, ' ');
                    i++;
                }
            }
            expression = replace.toString();
        }
        return expression;
    }
    /**
     * Solves one equation through Equation.toSolveCommand, e.g. "x+1=3" becomes "Solve(x+1 == 3
     * ,x)". solve returns "Time out" when the timed numeric run ends in Null, which triggers the
     * symbolic retry; any exception, including one from validation, yields "Input Error".
     */
    public static String solveLatex(String latexExpression, boolean isNumericSolve) {
        String result = "";

        try {
            ErrorMessages.validate(latexExpression);
            Equation latexequation = new Equation((latexExpression.toString()));
            String eq = latexequation.toSolveCommand();
            EvalOptions compute_options = new EvalOptions();

            if (isNumericSolve) {
                compute_options.mode = 0;
                result = SymbolicSolver.instance.solve(eq, compute_options);
            }

            // Fall back to the symbolic mode when the numeric one timed out
            if (!isNumericSolve || result.equals("Time out")) {
                compute_options.mode = 1;
                result = SymbolicSolver.instance.solve(eq, compute_options);
            }

        } catch (Exception e) {
            result = "Input Error";
        }
        return result;

        }

    /**
     * With one side empty, the other is solved alone through solveLatex; with both empty, the
     * result is "Input Error". Otherwise each equation is parsed and normalized, and empty results
     * are dropped before one joint command is built.
     */
    public static String solveSystem(String eq1, String eq2, Boolean isNumericSolve) {

        String equation = "Input Error";

        if (eq1.isEmpty() && !eq2.isEmpty()) {
            equation = solveLatex(eq2, isNumericSolve);
        } else if (!eq1.isEmpty() && eq2.isEmpty()) {
            equation = solveLatex(eq1, isNumericSolve);
        } else if (!eq1.isEmpty() && !eq2.isEmpty()) {


            ExpressionParser parser = new ExpressionParser();
            ArrayList<String> equations = new ArrayList<String>();

            String remove_unwantedChar = parser.parse(eq1);
            remove_unwantedChar = normalizeEquation(remove_unwantedChar);
            if (!remove_unwantedChar.isEmpty()) {
                equations.add(remove_unwantedChar);
            }

            remove_unwantedChar = parser.parse(eq2);
            remove_unwantedChar = normalizeEquation(remove_unwantedChar);
            if (!remove_unwantedChar.isEmpty()) {
                equations.add(remove_unwantedChar);
            }



            EvalOptions compute_options = new EvalOptions();
            try {
                StringBuilder collectiveEquation = new StringBuilder();
                // Builds e.g. "Solve({x+y==3,x-y==1},{x,y})". normalizeEquation runs again here
                // but leaves text that already has "==" unchanged, and the unknowns are always x
                // and y.
                collectiveEquation.append("Solve({");
                int length = equations.size();
                for (int i = 0; i < length; i++) {

                    String collectiveEquation_done = normalizeEquation(equations.get(i));
                    int count = equations.size() - 1;
                    collectiveEquation.append(collectiveEquation_done);
                    if (i != count) {
                        collectiveEquation.append(",");
                    }
                }
                {
                    collectiveEquation.append("}");
                    collectiveEquation.append(",");
                    collectiveEquation.append("{");
                    collectiveEquation.append("x,y");
                    collectiveEquation.append("}");
                }
                collectiveEquation.append(")");

                String finalEquation = collectiveEquation.toString();

                if (!isNumericSolve) {
                    compute_options.mode = 1;
                    equation = SymbolicSolver.instance.solveOnce(finalEquation, compute_options);
                } else {
                    compute_options.mode = 0;
                    equation = SymbolicSolver.instance.solveOnce(finalEquation, compute_options);

                    // In numeric mode an "Input Error" answer is retried once symbolically; an
                    // exception inside the try leaves equation at its last assigned value.
                    if (equation.equals("Input Error")) {
                        compute_options.mode = 1;
                        equation = SymbolicSolver.instance.solveOnce(finalEquation, compute_options);
                    }
                }

            } catch (Exception e) {

            }
        }

        return equation;
    }

    /**
     * Splits an array environment at the LaTeX row break "\\" and needs exactly two rows;
     * otherwise both parts stay empty and solveSystem returns "Input Error". The first row's last
     * brace group and the second row's first brace group become the two equations.
     */
    public static String solveArrayLatex(String latexExpression, boolean isNumericSolve) {
        String equation = "Input Error";
        ArrayList<String> realEquations = new ArrayList<String>();
        String latexPartOne = "";
        String latexPartTwo = "";

        if(latexExpression.contains("array")){
            // The Java literal is the regex \\\\, which matches two literal backslashes.
            String[] event = latexExpression.split("\\\\\\\\");
            if (event.length == 2) {
                latexPartOne = extractBraces(event[0], false);
                latexPartTwo = extractBraces(event[1], true);
            }

        }else{
            // Without an array the braces are removed and the text is sent as a single equation,
            // since the second part stays empty.
            latexPartOne = latexExpression.replaceAll("\\{","");
            latexPartOne = latexPartOne.replaceAll("\\}","");
        }

        realEquations.add(latexPartOne);
        realEquations.add(latexPartTwo);

        equation = solveSystem(realEquations.get(0), realEquations.get(1), isNumericSolve);
        return equation;
    }
    /**
     * Makes the text a "==" equation: "x+1" gives "x+1==0", "x=1" gives "x==1", "x==1" is
     * unchanged and "x===1" collapses to "x==1". A lone "=" is kept when "==" already occurs
     * elsewhere in the text.
     */
    public static String normalizeEquation(String equationExpression) {
        String equationnew ;

        if (!equationExpression.contains("=")) {
            equationnew = equationExpression + "==0";
        } else {
            equationnew = equationExpression;
        }

        if (!equationnew.contains("==")) {
            equationnew = equationnew.replace("=", "==");
        }
        while (equationnew.contains("===")) {
            equationnew = equationnew.replace("===", "==");
        }
        return equationnew;

    }

}
