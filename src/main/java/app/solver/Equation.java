/*
 * Turns user text into a left side, a right side and an unknown for the solver. The constructor
 * rewrites operators, picks the variable, splits at "=" and passes each side through
 * ErrorMessages.normalize. toSolveCommand then renders "Solve(left == right ,variable)", e.g.
 * "Solve(2*x == 4 ,x)", and text without "=" becomes the left side with right "0".
 */
package app.solver;

import h.f.a.network.ErrorMessages;

public class Equation {
    public String left="x";

    public String right="0";

    public String variable="x";

    public String toSolveCommand(){
        StringBuilder builder=new StringBuilder();
        builder.append("Solve(");
        builder.append(left).append(" == ").append(right);
        builder.append(" ,");
        builder.append(variable);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public String toString (){
        return left + Character.toString('=') + right;
    }
    public Equation(String expression){

        // String.replace works left to right without overlap, so "===" first becomes "==" and the
        // loop runs again to reach "=", leaving any run of equals signs as one.
        while (expression.contains("==")) {
            expression = expression.replace("==", "=");
        }
        while (expression.contains("÷")) {
            expression = expression.replace("÷", "/");
        }
        while (expression.contains("×")) {
            expression = expression.replace("×", "*");
        }
        // The y check runs last and overrides an uppercase X, so "X+y=1" solves for y because it
        // has no lowercase x, while "x+y=1" keeps x.
        if(expression.contains("X")){
            this.variable = "X";

        }else{
            this.variable = "x";
        }

        if(expression.contains("y") && !expression.contains("x")){
            this.variable = "y";
        }

        if(expression.contains("=")){
            // split drops trailing empty strings, so "x+1=" gives one part and falls through to
            // become "x+1" equal to "0"; "=5" gives an empty first part, and parts past the second
            // are ignored.
            String[] sides = expression.split("=");
            if(sides.length < 2){
                expression = sides[0];
            }else{
                if(this.left.isEmpty()) {
                    this.left = "0";
                }
                this.left = ErrorMessages.normalize(sides[0]);
                if(this.right.isEmpty()) {
                    this.right = "0";
                }
                this.right = ErrorMessages.normalize(sides[1]);
                return;
            }
        }
        this.left=ErrorMessages.normalize(expression);
        this.right="0";

    }
}
