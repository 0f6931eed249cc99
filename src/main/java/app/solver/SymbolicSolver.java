package app.solver;

import android.util.Log;

import h.e.b.b.c.o.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import h.f.a.network.ErrorMessages;
import o.f.c.f.y;
import app.numeric.o_2;

public class SymbolicSolver extends BaseEngine {


    public final o.f.c.e.e kernel;
    public final o.f.c.e.i_2 evaluator;

    public o_2 evaluate(String expression) {

        return kernel.a(expression);
    }

    public String solve(String expression, EvalOptions options) {

        o_2 value;

        // Only the numeric path is bounded by a 200 ms timeout. The symbolic path can run without
        // limit.
        if(options.mode==0){
            expression = "N(" + expression + ")";
            value = evaluateWithTimeout(expression, 200);
        }else {
            value = evaluate(expression);
        }
        String result =value.toString();
        Log.d("result", "roots:  " + result);
        // If the result still mentions solve, the engine could not handle the input. Empty braces
        // mean an empty solution set.
        if (result.toLowerCase().contains("solve")) {
            return "Input Error";
        } else if (result.contains("{}")) {
            return "This equation has no solution.";
        } else if (result.equals("Null")) {
            return "Time out";
        }

        result = result.replaceAll("\\s+","");
        // Rules of the form x->v become x==v, so each chunk reads as an equation.
        result = result.replaceAll("->","==");

        List<String> solvetokens = new  ArrayList<>();


        // Split the rule list into the parts between the closing braces
        int offset = 1;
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

                chunkExpression = parser.parse(chunkExpression).replace("?", "");

                // Repeated until none remain, because a single replace pass can leave a new "--"
                // pair behind.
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

                // ans is replaced with the stored value, or with (0) when it is unset or the
                // lookup throws.
                if(chunkExpression.contains("ans")){
                    try {
                        boolean isEmpty = kernel.a_4.get(y.w5("ans", kernel.b_3)).toString().equals("null");
                        if(isEmpty){
                            chunkExpression = chunkExpression.replace("ans", "("+ "0" +")");
                        }else{
                            chunkExpression = chunkExpression.replace("ans", "("+kernel.a_4.get(y.w5("ans", kernel.b_3))+")");
                        }
                    } catch (Exception e) {
                        chunkExpression = chunkExpression.replace("ans", "(0)");
                    }
                }
                ErrorMessages.validate(chunkExpression);
                if (options.mode == 0) {
                    // The chunk results are joined with no separator between them.
                    chunkExpression = ErrorMessages.format(evaluate("N(" + chunkExpression + ")"));
                } else {
                    chunkExpression = ErrorMessages.format(kernel.a(chunkExpression));
                }
            }

            prep_res.append(chunkExpression);
        }

        return prep_res.toString();
    }

    private o_2 evaluateWithTimeout(String expression, long timeoutMs) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        if (expression == null) {
            return null;
        }
        // The engine state is bound to this thread and reset before parsing, and a null parse
        // returns null.
        o.f.c.e.b.x1.set(kernel.b_3);
        kernel.b_3.q5();
        h.e.c.b.b<o_2, Object> cache = o.f.c.a.a.a;
        if ((kernel.c = kernel.b_3.Y4(expression, false)) == null) {
            return null;
        }
        try {
            y.Eh.await();
            // A new single-thread executor is created on every call and is never shut down here.
            ExecutorService service = Executors.newSingleThreadExecutor();
            o.f.c.e.a task = new o.f.c.e.a(kernel.b_3);
            task.b_3 = kernel.c;
            l_2.l(timeoutMs > 0, "timeout must be positive: %s", timeoutMs);
            Future future = service.submit(task);
            Object result;
            try {
                // On timeout or interruption, the task is cancelled with interrupt. The outer
                // catches then map interruption to y.Nd and every other failure to y.r8.
                result = future.get(timeoutMs, unit);
            } catch (InterruptedException | TimeoutException e) {
                future.cancel(true);
                throw e;
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause instanceof Error) {
                    throw new h.e.c.f.a.c((Error) cause);
                }
                if (cause instanceof RuntimeException) {
                    throw new h.e.c.f.a.i_2(cause);
                }
                throw new ExecutionException(cause);
            }
            return (o_2) result;
        } catch (InterruptedException e) {
            return y.Nd;
        } catch (Exception e) {
            return y.r8;
        }

    }

    public String solveOnce(String expression, EvalOptions options) {
        o_2 value;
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

        // The Ceiling calls round non-integer arguments up before the factorial is taken.
        externalDefinitionString.add("Comb(n_, k_):=(factorial(Ceiling(n))/(factorial(Ceiling(k))*factorial(Ceiling(n-k))))"); //Combination
        externalDefinitionString.add("Perm(n_, k_):=(factorial(Ceiling(n)) / (factorial(Ceiling(n - k))))"); //Permutation
        externalDefinitionString.add("cbrt(x_):= x^(1/3)");
        externalDefinitionString.add("Ceil(x_):=Ceiling(x)");

        this.kernel = new o.f.c.e.e();
        this.evaluator = new o.f.c.e.i_2(kernel.b_3, true);
        /* Add common functions */
        for (String rule : externalDefinitionString) {
            kernel.a(rule);
        }
    }

    /**
     * The shared instance is created eagerly when the class loads, so the kernel and rule setup
     * run then.
     */
    public final static SymbolicSolver instance = new SymbolicSolver();
}
