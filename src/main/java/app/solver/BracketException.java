/*
 * Unchecked error for an unbalanced bracket that stores the expression and position and builds its
 * message on each call, so expression "(x" at position 2 reads "Non balance bracket of (x at 2".
 */
package app.solver;

public class BracketException  extends RuntimeException{
    public String expression;
    public int position;

    public BracketException(String expression,int position){
        this.expression=expression;
        this.position=position;
    }
    @Override
    public String getMessage(){
        StringBuilder builder=new StringBuilder();
        builder.append("Non balance bracket of ");
        builder.append(this.expression);
        builder.append(" at ");
        builder.append(this.position);
        return builder.toString();
    }
}
