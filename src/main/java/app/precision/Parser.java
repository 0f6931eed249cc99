/*
 * Recursive-descent evaluator over a token list. The constructor tokenizes, det() parses through
 * sum, product, unary, postfix and primary and computes a Complex, and eval() hands the outcome
 * back as a Precision. Precedence runs from + and -, through * and / and implicit products, then
 * prefix signs, roots and right-associative ^, then postfix operators, up to numbers, constants,
 * brackets and function calls. setSimplify, setImplicit and setStrict take effect only if called
 * before det(). Math errors are thrown as ArithmeticException and syntax errors as a private
 * exception, and det() catches both.
 */
package app.precision;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what the calculator keypads insert: numbers, + - * × / ÷ ^, postfix ! % ² ³ ¹ (inverse),
 * prefix √ ∛, brackets, π, e, i, ans and the names of Functions.FUNCTIONS followed by "(".
 * Angles are in degrees. The constructor splits the text into tokens, det() computes the value
 * and eval() returns it: sign 0 with the value, 1 after a syntax error, 2 after a math error
 * (a division by zero).
 */
public class Parser {
    public static final int ST_OK = 0;
    public static final int ST_ERROR = 1;
    /** The last infinite result, read back by the name "ans". */
    public static Complex lastResult = new Complex(0);

    private final List<String> tokens = new ArrayList<>();
    private final boolean verbose;
    /**
     * Set to ST_ERROR by the tokenizer on an unknown character or by det() on a syntax error;
     * never reset, so such a parser stays in error.
     */
    private int status = ST_OK;
    /**
     * Index of the next unread token; take advances it on a match and primary advances it always.
     */
    private int pos;
    private boolean simplify;
    private boolean implicit;
    private boolean strict;
    /**
     * Null until det() either succeeds or hits a math error.
     */
    private Precision result;

    private static class SyntaxError extends RuntimeException {
    }

    public Parser(String expression, boolean verbose) {
        this.verbose = verbose;
        int i = 0;
        while (i < expression.length()) {
            char c = expression.charAt(i);
            int start = i;
            // A run of digits and dots is one token, so "1.2.3" becomes a single token that later
            // fails to parse as a number.
            if (Character.isDigit(c) || c == '.') {
                while (i < expression.length() && (Character.isDigit(expression.charAt(i)) || expression.charAt(i) == '.')) {
                    i++;
                }
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                // ASCII letters run together into one name: "sin30" gives "sin" and "30", and
                // "2pi" gives "2" and "pi".
                while (i < expression.length() && Character.isLetter(expression.charAt(i)) && expression.charAt(i) < 128) {
                    i++;
                }
            } else if (Character.isWhitespace(c)) {
                i++;
                continue;
            } else if ("+-*\u00d7/\u00f7^!%\u00b2\u00b3\u00b9()\u221a\u221b\u03c0\u0393,".indexOf(c) >= 0) {
                // Each operator, bracket, root sign, π, Γ and comma is a one-character token.
                i++;
            } else {
                // Stops at the first unknown character and leaves the token list incomplete;
                // eval() then reports a syntax error whatever det() computes.
                status = ST_ERROR;
                return;
            }
            tokens.add(expression.substring(start, i));
        }
    }

    public void setSimplify(boolean simplify) {
        this.simplify = simplify;
    }

    public boolean getSimplify() {
        return simplify;
    }

    /** Implicit: a function name may take its argument without brackets, as in "sin30". */
    public void setImplicit(boolean implicit) {
        this.implicit = implicit;
    }

    /** Strict: factors must be joined by an operator; otherwise "2π" is 2×π. */
    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public int getStatus() {
        return status;
    }

    public void det() {
        pos = 0;
        try {
            Complex value = sum();
            // Tokens left over, as in "2)", mean the text was not one whole expression.
            if (pos != tokens.size()) {
                throw new SyntaxError();
            }
            // Simplified results drop an imaginary part left over from rounding.
            if (simplify && Math.abs(value.y) < 1e-14 * Math.abs(value.x)) {
                // Example: with simplify on, 3 + 1e-16i becomes 3, since 1e-16 is below 3e-14.
                value = new Complex(value.x);
            }
            result = new Precision(value);
        } catch (SyntaxError e) {
            status = ST_ERROR;
        } catch (ArithmeticException e) {
            // Sign 2 marks the math error; status stays ST_OK, so eval() returns this result.
            result = new Precision(2);
        }
        if (verbose) {
            Log.d("Parser", tokens + " -> " + (result == null ? "syntax error" : result.value.toString()));
        }
    }

    public Precision eval() {
        // Before det() has run, result is null and eval() reports a syntax error.
        return status == ST_OK && result != null ? result : new Precision(1);
    }

    private String peek() {
        // An empty string marks the end of input, so callers compare tokens without bounds checks.
        return pos < tokens.size() ? tokens.get(pos) : "";
    }

    private boolean take(String token) {
        if (peek().equals(token)) {
            pos++;
            return true;
        }
        return false;
    }

    /**
     * The loop makes + and - left-associative: 5-2-1 is (5-2)-1 = 2.
     */
    private Complex sum() {
        Complex value = product();
        while (true) {
            if (take("+")) {
                value = Complex.add(value, product());
            } else if (take("-")) {
                value = Complex.subtract(value, product());
            } else {
                return value;
            }
        }
    }

    private Complex product() {
        Complex value = unary();
        while (true) {
            if (take("*") || take("\u00d7")) {
                value = Complex.multiply(value, unary());
            } else if (take("/") || take("\u00f7")) {
                value = divide(value, unary());
            } else if (!strict && startsFactor(peek())) {
                value = Complex.multiply(value, unary());
            } else {
                return value;
            }
        }
    }

    /**
     * A factor may start with a digit, a letter, a dot, an opening bracket, a root sign, π or Γ.
     */
    private static boolean startsFactor(String token) {
        return !token.isEmpty() && (Character.isLetterOrDigit(token.charAt(0)) || token.charAt(0) == '.'
                || "(\u221a\u221b\u03c0\u0393".contains(token));
    }

    private Complex unary() {
        // A sign binds looser than ^: -2^2 parses as -(2^2) = -4.
        if (take("-")) {
            return Complex.negate(unary());
        }
        take("+");
        // A root takes a whole unary operand: √4^2 is √(4^2) = 4.
        if (take("\u221a")) {
            return Complex.sqrt(unary());
        }
        if (take("\u221b")) {
            return cbrt(unary());
        }
        Complex value = postfix();
        // The exponent is parsed by unary again, which makes ^ right-associative: 2^3^2 = 2^9 =
        // 512.
        if (take("^")) {
            return power(value, unary());
        }
        return value;
    }

    private Complex postfix() {
        Complex value = primary();
        while (true) {
            if (take("!")) {
                // n! is Γ(n+1), so 5! = Γ(6) = 120, and non-integers get the gamma value.
                value = Complex.gamma(new Complex(value.x + 1, value.y));
            } else if (take("%")) {
                // 50% gives 0.5.
                value = Complex.divide(value, new Complex(100));
            } else if (take("\u00b2")) {
                value = Complex.multiply(value, value);
            } else if (take("\u00b3")) {
                value = Complex.multiply(value, Complex.multiply(value, value));
            } else if (take("\u00b9")) {
                // The reciprocal uses the checked divide, so 0¹ is a math error.
                value = divide(new Complex(1), value);
            } else {
                return value;
            }
        }
    }

    private Complex primary() {
        String token = peek();
        // Advances even at the end of input; the empty-token check then throws.
        pos++;
        if (token.isEmpty()) {
            throw new SyntaxError();
        }
        if (token.equals("(")) {
            Complex value = sum();
            if (!take(")")) {
                throw new SyntaxError();
            }
            return value;
        }
        // A lone "." reaches Double.parseDouble and fails as a syntax error.
        if (Character.isDigit(token.charAt(0)) || token.charAt(0) == '.') {
            try {
                return new Complex(Double.parseDouble(token));
            } catch (NumberFormatException e) {
                throw new SyntaxError();
            }
        }
        switch (token) {
            case "\u03c0":
            case "pi":
                return Complex.PI;
            case "e":
                return Complex.E;
            case "i":
                return Complex.I;
            case "ans":
                return lastResult;
        }
        // Only definitions of mode FN0 are callable here; any other name falls through to a syntax
        // error.
        for (Functions.FunctionDef def : Functions.FUNCTIONS) {
            if (def.name.equals(token) && def.mode == Functions.FN0) {
                List<Complex> args = new ArrayList<>();
                if (take("(")) {
                    // "f()" gives no arguments; otherwise comma-separated sums are read up to the
                    // closing bracket.
                    if (!take(")")) {
                        do {
                            args.add(sum());
                        } while (take(","));
                        if (!take(")")) {
                            throw new SyntaxError();
                        }
                    }
                } else if (implicit) {
                    // Without brackets the argument is one postfix expression: with implicit on,
                    // "sin30" is sin 30° = 0.5, and "sin30^2" is (sin 30)^2 = 0.25 because unary
                    // reads the ^ afterwards.
                    args.add(postfix());
                } else {
                    throw new SyntaxError();
                }
                return function(def.id, args);
            }
        }
        throw new SyntaxError();
    }

    private static Complex divide(Complex z1, Complex z2) {
        // Only an exact zero is caught; a tiny nonzero divisor passes.
        if (z2.x == 0 && z2.y == 0) {
            throw new ArithmeticException("division by zero");
        }
        return Complex.divide(z1, z2);
    }

    /** Real powers of a real base are computed exactly, the rest through exp and log. */
    private static Complex power(Complex z, Complex w) {
        // Example: (-2)^3 goes through Math.pow and gives -8 exactly, while (-8)^(1/3) goes
        // through Complex.pow because its exponent is not whole.
        if (z.y == 0 && w.y == 0 && (z.x >= 0 || w.x == Math.rint(w.x))) {
            return new Complex(Math.pow(z.x, w.x));
        }
        return Complex.pow(z, w);
    }

    private static Complex cbrt(Complex z) {
        // A real argument gives the real cube root, so ∛-8 = -2.
        return z.y == 0 ? new Complex(Math.cbrt(z.x)) : Complex.pow(z, new Complex(1.0 / 3));
    }

    private static Complex sin(Complex z) {
        return Complex.sin(z, true);
    }

    private static Complex cos(Complex z) {
        // Degree-mode identity cos z = sin(90° − z), with the imaginary part negated to match.
        return Complex.sin(new Complex(90 - z.x, -z.y), true);
    }

    private static double real(Complex z) {
        // Used where only a real argument is accepted; any imaginary part is a math error.
        if (z.y != 0) {
            throw new ArithmeticException("real argument expected");
        }
        return z.x;
    }

    private static Complex function(int id, List<Complex> args) {
        // log and rand accept however many arguments were given, perm and comb need two, and every
        // other function needs one; log is then limited to one or two.
        int count = id == Functions.FN_LOG || id == Functions.FN_RAND ? args.size()
                : id == Functions.FN_PERM || id == Functions.FN_COMB ? 2 : 1;
        if (args.size() != count || (id == Functions.FN_LOG && (count < 1 || count > 2))) {
            throw new SyntaxError();
        }
        // z is null only for rand(), the one call the count check lets through with no arguments.
        Complex z = args.isEmpty() ? null : args.get(0);
        switch (id) {
            case Functions.FN_EXP:
                return Complex.exp(z);
            case Functions.FN_LN:
                return Complex.log(z);
            case Functions.FN_LG:
                return Complex.divide(Complex.log(z), new Complex(Math.log(10)));
            // The two-argument form divides by the log of the base through the checked divide, so
            // base 1 is a math error.
            case Functions.FN_LOG:
                // log(x) is to base 10, log(b, x) to base b
                return count == 1 ? Complex.divide(Complex.log(z), new Complex(Math.log(10)))
                        : divide(Complex.log(args.get(1)), Complex.log(z));
            case Functions.FN_RE:
                return new Complex(z.x);
            case Functions.FN_IM:
                return new Complex(z.y);
            case Functions.FN_SQRT:
                return Complex.sqrt(z);
            case Functions.FN_CBRT:
                return cbrt(z);
            case Functions.FN_ABS:
                return z.abs();
            case Functions.FN_NORM:
                return new Complex(z.normSquared());
            case Functions.FN_ARG:
                // The real part of arg() is converted from radians to degrees, matching the degree
                // angles used elsewhere.
                return new Complex(Math.toDegrees(z.arg().x));
            case Functions.FN_CONJ:
                return new Complex(z.x, -z.y);
            case Functions.FN_SIN:
                return sin(z);
            case Functions.FN_COS:
                return cos(z);
            case Functions.FN_TAN:
                return Complex.divide(sin(z), cos(z));
            case Functions.FN_ASIN:
                // Inverse trigonometric results are given in degrees: asin(0.5) gives 30.
                return new Complex(Math.toDegrees(Math.asin(real(z))));
            case Functions.FN_ACOS:
                return new Complex(Math.toDegrees(Math.acos(real(z))));
            case Functions.FN_ATAN:
                return new Complex(Math.toDegrees(Math.atan(real(z))));
            case Functions.FN_GAMMA:
                return Complex.gamma(z);
            case Functions.FN_FLOOR:
                // floor, ceil and round act on the real and imaginary parts separately.
                return new Complex(Math.floor(z.x), Math.floor(z.y));
            case Functions.FN_CEIL:
                return new Complex(Math.ceil(z.x), Math.ceil(z.y));
            case Functions.FN_ROUND:
                return new Complex(Math.rint(z.x), Math.rint(z.y));
            case Functions.FN_RAND:
                return new Complex(Math.random());
            case Functions.FN_PERM:
            case Functions.FN_COMB: {
                double n = real(z);
                double k = real(args.get(1));
                // Computed as exp of log-factorial differences, then rounded: comb(5,2) =
                // exp(ln120 − ln6 − ln2) = 10 and perm(5,2) = 20; k greater than n makes n−k
                // negative, which is a math error.
                double value = Math.exp(logFactorial(n) - logFactorial(n - k)
                        - (id == Functions.FN_COMB ? logFactorial(k) : 0));
                return new Complex(Math.rint(value));
            }
            default:
                // reg, prec, base and the FNX functions are not read by this parser
                throw new SyntaxError();
        }
    }

    private static double logFactorial(double n) {
        // Only whole non-negative numbers are accepted; 2.5 or -1 is a math error.
        if (n < 0 || n != Math.rint(n)) {
            throw new ArithmeticException("whole number expected");
        }
        // Γ(n+1) equals n!, and its log is taken in double precision.
        return Math.log(Complex.gamma(new Complex(n + 1)).x);
    }
}
