/*
 * Wraps one ExprEvaluator, loaded with helper definitions, behind a single static instance used by
 * LatexSolver. solve runs a Solve command either numerically under a 200 ms limit or symbolically,
 * maps failure outputs to fixed messages, then splits the returned rule lists and re-evaluates
 * each part. solveOnce evaluates without a time limit and formats the whole result. The kernel and
 * its variables, such as ans, are shared across all calls.
 */
package app.solver;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import h.f.a.network.ErrorMessages;
import org.matheclipse.core.eval.EvalControlledCallable;
import org.matheclipse.core.eval.EvalEngine;
import org.matheclipse.core.eval.ExprEvaluator;
import org.matheclipse.core.eval.TeXUtilities;
import org.matheclipse.core.expression.F;
import org.matheclipse.core.expression.S;
import org.matheclipse.core.interfaces.IExpr;

public class SymbolicSolver extends BaseEngine {


    public final ExprEvaluator kernel;
    public final TeXUtilities evaluator;

    public IExpr evaluate(String expression) {

        return kernel.eval(expression);
    }

    public String solve(String expression, EvalOptions options) {

        IExpr value;

        // Mode 0 wraps the command in N(...) and runs it with the timeout; any other mode
        // evaluates directly in the calling thread with no limit.
        if(options.mode==0){
            expression = "N(" + expression + ")";
            value = evaluateWithTimeout(expression, 200);
        }else {
            value = evaluate(expression);
        }
        String result =value.toString();
        Log.d("result", "roots:  " + result);
        // An unevaluated Solve in the output means the input could not be solved, and "{}"
        // anywhere means an empty solution list. "Null" is what evaluateWithTimeout returns on a
        // timeout or other failure.
        if (result.toLowerCase().contains("solve")) {
            return "Input Error";
        } else if (result.contains("{}")) {
            return "This equation has no solution.";
        } else if (result.equals("Null")) {
            return "Time out";
        }

        // Rules "x->1" become equations "x==1", so "{{x -> 1}, {x -> 2}}" turns into
        // "{{x==1},{x==2}}".
        result = result.replaceAll("\\s+","");
        result = result.replaceAll("->","==");

        List<String> solvetokens = new  ArrayList<>();


        // Split the rule list into the parts between the closing braces
        int offset = 1;
        // For "{{x==1},{x==2}}", the first "}" at index 6 yields substring(2,6) = "x==1", then
        // offset and i jump past "},{"; the next "}" at 13 yields substring(9,13) = "x==2". This
        // relies on the {{...},{...}} layout with no braces inside a rule.
        for (int i = 1; i < result.length() - 1; i++) {
                if (result.charAt(i) == '}') {
                    String str = result.substring(offset + 1, i);
                    offset = i + 2;
                    i += 2;
                    solvetokens.add(str);
                }
        }

        StringBuilder prep_res = new StringBuilder();
        for (int index = 0; index < solvetokens.size(); index++) {

            String chunkExpression = solvetokens.get(index);
            if (!chunkExpression.isEmpty()) {

                // Each part is turned back into evaluator syntax: parser output has "?" removed,
                // doubled signs are collapsed ("x==--2" gives "x==+2"), and display symbols are
                // mapped to function names.
                chunkExpression = parser.parse(chunkExpression).replace("?", "");

                while (chunkExpression.contains("--")) {
                    chunkExpression = chunkExpression.replace("--", "+");
                }

                while (chunkExpression.contains("++")) {
                    chunkExpression = chunkExpression.replace("++", "+");
                }
                chunkExpression = chunkExpression.replace("÷", "/");
                chunkExpression = chunkExpression.replace("×", "*");
                chunkExpression = chunkExpression.replace("√", "Sqrt");
                chunkExpression = chunkExpression.replace("∑", "Sum");
                chunkExpression = chunkExpression.replace("∫", "Int");
                chunkExpression = chunkExpression.replace("∞", "Infinity");
                chunkExpression = chunkExpression.replace("π","Pi");
                chunkExpression = chunkExpression.replace("∏","Product");
                chunkExpression = ErrorMessages.normalize(chunkExpression);

                // ans is replaced by the kernel's stored ans in parentheses, or by (0) when it
                // prints as null or reading it throws.
                if(chunkExpression.contains("ans")){
                    try {
                        boolean isEmpty = kernel.getVariable("ans").toString().equals("null");
                        if(isEmpty){
                            chunkExpression = chunkExpression.replace("ans", "("+ "0" +")");
                        }else{
                            chunkExpression = chunkExpression.replace("ans", "("+kernel.getVariable("ans")+")");
                        }
                    } catch (Exception e) {
                        chunkExpression = chunkExpression.replace("ans", "(0)");
                    }
                }
                ErrorMessages.validate(chunkExpression);
                if (options.mode == 0) {
                    chunkExpression = ErrorMessages.format(evaluate("N(" + chunkExpression + ")"));
                } else {
                    chunkExpression = ErrorMessages.format(kernel.eval(chunkExpression));
                }
            }

            // Parts are concatenated with no separator between solutions.
            prep_res.append(chunkExpression);
        }

        return prep_res.toString();
    }

    private IExpr evaluateWithTimeout(String expression, long timeoutMs) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        if (expression == null) {
            return null;
        }
        EvalEngine.setReset(kernel.getEvalEngine());
        IExpr parsed;
        // Returning null here makes solve's value.toString() throw, which solveLatex reports as
        // "Input Error".
        if ((parsed = kernel.parse(expression)) == null) {
            return null;
        }
        try {
            F.await();
            // A new single-thread executor is created on every call and is shut down after use.
            ExecutorService service = Executors.newSingleThreadExecutor();
            EvalControlledCallable task = new EvalControlledCallable(kernel.getEvalEngine());
            task.setExpr(parsed);
            Future future = service.submit(task);
            Object result;
            try {
                // On timeout or interruption, the task is cancelled with interrupt. The outer
                // catches then map interruption to $Aborted and every other failure to Null.
                result = future.get(timeoutMs, unit);
            } catch (InterruptedException | TimeoutException e) {
                task.cancel();
                future.cancel(true);
                throw e;
            } finally {
                service.shutdown();
            }
            return (IExpr) result;
        } catch (InterruptedException e) {
            return S.$Aborted;
        } catch (Exception e) {
            return S.Null;
        }

    }

    /**
     * Evaluates a full command in one step without a time limit and formats the whole result; only
     * an exact "{}" counts as no solution.
     */
    public String solveOnce(String expression, EvalOptions options) {
        IExpr value;
        if (options.mode == 0) {
            expression = "N(" + expression + ")";
        }
        value = evaluate(expression);
        String result = value.toString();
        Log.d("result", "roots: " + expression);
        if (result.toLowerCase().contains("solve")) {
            return "Input Error";
        } else if (value.toString().equalsIgnoreCase("{}")) {
            return "This equation has no solution.";
        }


        return ErrorMessages.format(value);
    }

    public SymbolicSolver() {
        ArrayList<String> externalDefinitionString = new ArrayList<String>();

        // Arguments are rounded up with Ceiling, so Comb(5.2, 2) evaluates 6!/(2!·4!) = 15.
        externalDefinitionString.add("Comb(n_, k_):=(factorial(Ceiling(n))/(factorial(Ceiling(k))*factorial(Ceiling(n-k))))"); //Combination
        externalDefinitionString.add("Perm(n_, k_):=(factorial(Ceiling(n)) / (factorial(Ceiling(n - k))))"); //Permutation
        externalDefinitionString.add("cbrt(x_):= x^(1/3)");
        externalDefinitionString.add("Ceil(x_):=Ceiling(x)");

        // The kernel must exist before the TeX helper, which shares its engine, and before the
        // definitions are evaluated into it.
        this.kernel = new ExprEvaluator();
        this.evaluator = new TeXUtilities(kernel.getEvalEngine(), true);
        /* Add common functions */
        for (String rule : externalDefinitionString) {
            kernel.eval(rule);
        }
    }

    /**
     * Created eagerly when the class loads, which also runs BaseEngine's constructor and so the
     * Bootstrap setup.
     */
    public final static SymbolicSolver instance = new SymbolicSolver();
}
