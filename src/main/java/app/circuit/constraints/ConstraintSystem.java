/*
 * Builds a table of sixty rewrite rules for indefinite integrals once, when the class is
 * initialised, and publishes it through the public static field SHA256SUM. Each rule pairs an
 * integral pattern (built with integral(..., x_Symbol)) with a replacement, and the replacement is
 * usually guarded by condition(...). Recurring shapes among the replacements are a substitution of
 * x by an inner expression scaled by a multiplier, a constant prefactor that lets a power be split
 * before integrating, and a temporary bound in module(...) that is used only when a test on it
 * passes. The class does no matching itself; it only assembles the expression trees from the
 * statically imported factory and constraint helpers.
 */
package app.circuit.constraints;

import app.numeric.BoolExpr;
import app.numeric.Expr;

import static app.circuit.constraints.ConstraintOps.*;
import static app.expression.ExpressionFactory.*;

/**
 * Silences the IDE duplicate-code inspection, which the many near-identical rule trees below would
 * otherwise trigger.
 */
@SuppressWarnings("Duplicates")
public class ConstraintSystem {

    /**
     * Holds the list built from all sixty rules; it is assigned once, at the end of the static
     * initializer, so it is populated once the class has been initialised.
     */
    public static BoolExpr SHA256SUM;

    static {
        // Each entry is a rule whose left side is an integral pattern and whose right side is the conditional result.
        Expr[] rules = new Expr[60];
        // Rule 0 matches a quadratic a+bx+cx^2 in the denominator times a power of d+e*F(...),
        // where F's argument is a square root of one linear term times another linear term to the
        // power -1/2. The result substitutes x by sqrt(d+ex)*(f+gx)^(-1/2) into a simpler integral
        // over x and scales it by g/C. The guard needs e+g=0 and d+f=2, A*e^2+C*d*f=0 and
        // 2C(d-1)-B*e=0. For example, d=1 forces f=1 and then B*e=0.
        rules[0] = rule(
                integral(times(intPower(sum(new Expr[]{a_DEFAULT, times(b_DEFAULT, x_), times(c_DEFAULT, sqr(x_))}), -1L),
                        power(plus(d_DEFAULT, times(e_DEFAULT, apply(F_, new Expr[]{product(new Expr[]{f_DEFAULT,
                                sqrt(plus(g_DEFAULT, times(h_DEFAULT, x_))),
                                power(plus(i_DEFAULT, times(j_DEFAULT, x_)), MINUS_HALF)})}))), q_DEFAULT)), x_Symbol),
                condition(product(new Expr[]{g, intPower(C, -1L),
                                substitute(integral(times(power(plus(a, times(b, functionOf(times(c, x)))), n), intPower(x, -1L)), x), x,
                                        times(sqrt(plus(d, times(e, x))), power(plus(f, times(g, x)), MINUS_HALF)))}),
                        and(and(and(and(freeQ(list(new Expr[]{a, b, c, d, e, f, g, A, B, C, F}), x),
                                                        zeroQ(plus(e, g))),
                                                zeroQ(sum(new Expr[]{d, f, negate(TWO)}))),
                                        zeroQ(plus(times(A, sqr(e)), product(C, d, f)))),
                                zeroQ(plus(product(new Expr[]{TWO, C, plus(d, negate(ONE))}), product(new Expr[]{MINUS_ONE, B, e}))))));
        // Rule 1 is rule 0 without the linear term in the quadratic and with both constants under
        // the roots fixed to 1. Because d=f=1, the guard drops d+f=2 and the B relation, and
        // A*e^2+C*d*f reduces to A*e^2+C.
        rules[1] = rule(
                integral(times(intPower(plus(a_DEFAULT, times(c_DEFAULT, sqr(x_))), -1L),
                        power(plus(d_DEFAULT, times(e_DEFAULT, apply(F_, new Expr[]{product(new Expr[]{f_DEFAULT,
                                sqrt(plus(ONE, times(h_DEFAULT, x_))),
                                power(plus(ONE, times(j_DEFAULT, x_)), MINUS_HALF)})}))), q_DEFAULT)), x_Symbol),
                condition(product(new Expr[]{g, intPower(C, -1L),
                                substitute(integral(times(power(plus(a, times(b, functionOf(times(c, x)))), n), intPower(x, -1L)), x), x,
                                        times(sqrt(plus(ONE, times(e, x))), power(plus(ONE, times(g, x)), MINUS_HALF)))}),
                        and(and(freeQ(list(a, b, c, e, g, A, C, F), x), zeroQ(plus(e, g))),
                                zeroQ(plus(times(A, sqr(e)), C)))));
        // Rule 2 mirrors rule 0 with the function application F(...) replaced by the power
        // F^(...). The inner integral after substitution therefore uses b*F^(c*x) instead of a
        // general function of c*x, and the guard keeps the same four relations.
        rules[2] = rule(
                integral(times(intPower(sum(new Expr[]{a_DEFAULT, times(b_DEFAULT, x_), times(c_DEFAULT, sqr(x_))}), -1L),
                        power(plus(d_DEFAULT, times(e_DEFAULT, power(F_, product(f_DEFAULT,
                                sqrt(plus(g_DEFAULT, times(h_DEFAULT, x_))),
                                power(plus(i_DEFAULT, times(j_DEFAULT, x_)), MINUS_HALF))))), q_DEFAULT)), x_Symbol),
                condition(product(new Expr[]{g, intPower(C, -1L),
                                substitute(integral(times(power(plus(a, times(b, power(F, times(c, x)))), n), intPower(x, -1L)), x), x,
                                        times(sqrt(plus(d, times(e, x))), power(plus(f, times(g, x)), MINUS_HALF)))}),
                        and(and(and(and(freeQ(list(a, b, c, d, e, f, g, A, B, C, F), x),
                                                        zeroQ(plus(e, g))),
                                                zeroQ(sum(d, f, negate(TWO)))),
                                        zeroQ(plus(times(A, sqr(e)), product(C, d, f)))),
                                zeroQ(plus(product(TWO, C, plus(d, negate(ONE))), product(MINUS_ONE, B, e))))));
        // Rule 3 is the power-base counterpart of rule 1: the constants under both roots are 1,
        // and the guard keeps only e+g=0 and A*e^2+C=0.
        rules[3] = rule(
                integral(times(intPower(plus(a_DEFAULT, times(c_DEFAULT, sqr(x_))), -1L),
                        power(plus(d_DEFAULT, times(e_DEFAULT, power(F_, product(new Expr[]{f_DEFAULT,
                                sqrt(plus(ONE, times(h_DEFAULT, x_))),
                                power(plus(ONE, times(j_DEFAULT, x_)), MINUS_HALF)})))), q_DEFAULT)), x_Symbol),
                condition(product(new Expr[]{g, intPower(C, -1L),
                                substitute(integral(times(power(plus(a, times(b, power(F, times(c, x)))), n), intPower(x, -1L)), x), x,
                                        times(sqrt(plus(ONE, times(e, x))), power(plus(ONE, times(g, x)), MINUS_HALF)))}),
                        and(and(freeQ(list(a, b, c, e, g, A, C, F), x), zeroQ(plus(e, g))),
                                zeroQ(plus(times(A, sqr(e)), C)))));
        // Rule 4 binds v to substituteFor applied to a power of a+b*log(c(d+ex)^n). The inner
        // condition then offers the integral of v only when simplerQ(v) holds, and the outer guard
        // checks the listed constants with freeQ against x.
        rules[4] = rule(
                integral(times(u_, power(plus(d_DEFAULT, times(e_DEFAULT,
                        log(times(f_DEFAULT, power(plus(g_DEFAULT, times(h_DEFAULT, x_)), q_DEFAULT))))), s_DEFAULT)), x_Symbol),
                condition(module(list(new Expr[]{set(v, substituteFor(
                                        power(plus(a, times(b, log(times(c, power(plus(d, times(e, x)), n))))), p), u, x))}),
                                condition(integral(v, x), simplerQ(v))),
                        freeQ(list(a, b, c, d, e, n, p), x)));
        // Rule 5 uses the same bind-then-test structure as rule 4, for a single log whose argument
        // is c*(a+b*x^n)^p.
        rules[5] = rule(
                integral(times(u_, log(times(f_DEFAULT, power(plus(d_DEFAULT, times(e_DEFAULT, power(x_, q_DEFAULT))), s_DEFAULT)))),
                        x_Symbol),
                condition(module(list(new Expr[]{set(v, substituteFor(
                                        log(times(c, power(plus(a, times(b, power(x, n))), p))), u, x))}),
                                condition(integral(v, x), simplerQ(v))),
                        freeQ(list(a, b, c, n, p), x)));
        // Rule 6 matches a power of a log whose argument is a product of two linear binomials,
        // each raised to an exponent. e1 and n1 are optional patterns created with the flag true,
        // while n2 is a plain pattern, and the same three names reappear as symbols in the
        // substituted expression and in the freeQ list.
        rules[6] = rule(
                integral(times(u_, power(log(times(h_DEFAULT, power(product(new Expr[]{optionalPattern("e1", true),
                        power(plus(d_DEFAULT, times(e_DEFAULT, x_)), optionalPattern("n1", true)),
                        power(plus(f_DEFAULT, times(g_DEFAULT, x_)), pattern("n2"))}), q_DEFAULT))), s_DEFAULT)), x_Symbol),
                condition(module(list(new Expr[]{set(v, substituteFor(power(log(times(e, power(product(new Expr[]{symbol("e1"),
                                        power(plus(a, times(b, x)), symbol("n1")),
                                        power(plus(c, times(d, x)), symbol("n2"))}), n))), p), u, x))}),
                                condition(integral(v, x), simplerQ(v))),
                        freeQ(list(a, b, c, d, e, n, symbol("e1"), symbol("n1"), p), x)));
        // Rule 7 is the generalised power rule. q is bound to derivativeDivides(y,u,x), and when q
        // is not false the result is q*y^(m+1)/(m+1). The guard nonzeroQ(m+1) keeps that division
        // defined: m=2 gives q*y^3/3, while m=-1 would divide by zero.
        rules[7] = rule(
                integral(times(u_, power(y_, p_DEFAULT)), x_Symbol),
                condition(module(list(new Expr[]{set(q, derivativeDivides(y, u, x))}),
                                condition(product(new Expr[]{q, power(y, plus(m, ONE)), intPower(plus(m, ONE), -1L)}), not(falseQ(q)))),
                        and(freeQ(m, x), nonzeroQ(plus(m, ONE)))));
        // Rule 8 applies the power rule to the product y*z. q is derivativeDivides of y*z against
        // u*z^(n-m), the result is q*y^(m+1)*z^(m+1)/(m+1), and the same m+1 nonzero guard keeps
        // the division defined.
        rules[8] = rule(
                integral(product(new Expr[]{u_, power(y_, p_DEFAULT), power(z_, q_DEFAULT)}), x_Symbol),
                condition(module(list(new Expr[]{set(q, derivativeDivides(times(y, z), times(u, power(z, plus(n, negate(m)))), x))}),
                                condition(product(new Expr[]{q, power(y, plus(m, ONE)), power(z, plus(m, ONE)), intPower(plus(m, ONE), -1L)}),
                                        not(falseQ(q)))),
                        and(freeQ(list(m, n), x), nonzeroQ(plus(m, ONE)))));
        // Rule 9 has no outer guard and its pattern u_ accepts any integrand. It expands u with
        // expandToSum into v and re-integrates v only under simplerFormQ(v,u,x), so that inner
        // test alone limits when this rewrite applies.
        rules[9] = rule(
                integral(u_, x_Symbol),
                module(list(new Expr[]{set(v, expandToSum(u, x))}), condition(integral(v, x), simplerFormQ(v, u, x))));
        // Rule 10 rationalises a power of a sum of two square roots. With A=a+bx^n and C=c+dx^n,
        // (e*sqrtA+f*sqrtC)(e*sqrtA-f*sqrtC) = a*e^2-c*f^2+(b*e^2-d*f^2)x^n, and the guard
        // b*e^2-d*f^2=0 makes that product the constant a*e^2-c*f^2. So the m-th power of the sum
        // equals that constant to the m times the conjugate to the power -m, and that is what gets
        // expanded and integrated. positiveQ(m) limits the rule to positive m.
        rules[10] = rule(
                integral(times(x_DEFAULT, power(plus(times(h_DEFAULT, sqrt(plus(d_DEFAULT, times(e_DEFAULT, power(x_, q_DEFAULT))))),
                        times(i_DEFAULT, sqrt(plus(f_DEFAULT, times(g_DEFAULT, power(x_, q_DEFAULT)))))), m_)), x_Symbol),
                condition(times(power(plus(times(a, sqr(e)), product(MINUS_ONE, c, sqr(f))), m),
                                integral(expandIntegrand(times(u, power(plus(times(e, sqrt(plus(a, times(b, power(x, n))))),
                                        product(new Expr[]{MINUS_ONE, f, sqrt(plus(c, times(d, power(x, n))))})), negate(m))), x), x)),
                        and(and(freeQ(list(a, b, c, d, e, f, n), x), positiveQ(m)),
                                zeroQ(plus(times(b, sqr(e)), product(MINUS_ONE, d, sqr(f)))))));
        // Rule 11 is the companion case with a*e^2-c*f^2=0. The conjugate product then reduces to
        // (b*e^2-d*f^2)*x^n, so the constant (b*e^2-d*f^2)^m moves outside and an extra x^(m*n)
        // appears inside the expanded integrand.
        rules[11] = rule(
                integral(times(x_DEFAULT, power(plus(times(h_DEFAULT, sqrt(plus(d_DEFAULT, times(e_DEFAULT, power(x_, q_DEFAULT))))),
                        times(i_DEFAULT, sqrt(plus(f_DEFAULT, times(g_DEFAULT, power(x_, q_DEFAULT)))))), m_)), x_Symbol),
                condition(times(power(plus(times(b, sqr(e)), product(MINUS_ONE, d, sqr(f))), m),
                                integral(expandIntegrand(product(new Expr[]{u, power(x, times(m, n)),
                                        power(plus(times(e, sqrt(plus(a, times(b, power(x, n))))),
                                                product(new Expr[]{MINUS_ONE, f, sqrt(plus(c, times(d, power(x, n))))})), negate(m))}), x), x)),
                        and(and(freeQ(list(a, b, c, d, e, f, n), x), positiveQ(m)),
                                zeroQ(plus(times(a, sqr(e)), product(MINUS_ONE, c, sqr(f)))))));
        // Rule 12 factors u^n out of the binomial. A sum of v and a multiple of u^n becomes
        // u^n*(a+u^(-n)*v), so u^m times its p-th power becomes u^(m+n*p)*(a+u^(-n)*v)^p.
        // Splitting (u^n*X)^p into u^(n*p)*X^p is exact for integer p, which integerQ(p) enforces;
        // not(rationalQ(n)) and not(freeQ(v,x)) narrow the match further.
        rules[12] = rule(
                integral(product(new Expr[]{w_, power(u_, p_DEFAULT),
                        power(plus(v_, times(d_DEFAULT, power(u_, n_))), s_DEFAULT)}), x_Symbol),
                condition(integral(product(new Expr[]{power(u, plus(m, times(n, p))),
                                power(plus(a, times(power(u, negate(n)), v)), p), w}), x),
                        and(and(and(freeQ(list(a, m, n), x), integerQ(p)), not(rationalQ(n))), not(freeQ(v, x)))));
        // Rule 13 substitutes x by y when derivativeDivides yields a multiplier q relating u to y.
        // The two linear binomials in y become (a+bx)^m(c+dx)^n in the new variable. The guard
        // y-v=0 makes both binomials share the same inner expression, so the substitution leaves
        // no leftover v in the old variable.
        rules[13] = rule(
                integral(product(new Expr[]{u_, power(plus(d_DEFAULT, times(e_DEFAULT, y_)), p_DEFAULT),
                        power(plus(f_DEFAULT, times(g_DEFAULT, v_)), q_DEFAULT)}), x_Symbol),
                condition(module(list(new Expr[]{set(q, derivativeDivides(y, u, x))}),
                                condition(times(q, substitute(integral(times(power(plus(a, times(b, x)), m),
                                        power(plus(c, times(d, x)), n)), x), x, y)), not(falseQ(q)))),
                        and(freeQ(list(a, b, c, d, m, n), x), zeroQ(plus(y, negate(v))))));
        // Rule 14 extends rule 13 to three linear binomials, and the guard requires both v and w
        // to equal y before the substitution x->y is applied.
        rules[14] = rule(
                integral(product(new Expr[]{u_, power(plus(d_DEFAULT, times(e_DEFAULT, y_)), p_DEFAULT),
                        power(plus(f_DEFAULT, times(g_DEFAULT, v_)), q_DEFAULT),
                        power(plus(h_DEFAULT, times(i_DEFAULT, w_)), s_DEFAULT)}), x_Symbol),
                condition(module(list(set(q, derivativeDivides(y, u, x))),
                                condition(times(q, substitute(integral(product(new Expr[]{power(plus(a, times(b, x)), m),
                                        power(plus(c, times(d, x)), n), power(plus(e, times(f, x)), p)}), x), x, y)), not(falseQ(q)))),
                        and(and(freeQ(list(a, b, c, d, e, f, m, n, p), x), zeroQ(plus(y, negate(v)))),
                                zeroQ(plus(y, negate(w))))));
        // Rule 15 handles four linear binomials. The multiplier is bound to r because q already
        // serves as an exponent in the substituted integral, and v, w and z must all equal y.
        rules[15] = rule(
                integral(product(new Expr[]{u_, power(plus(d_DEFAULT, times(e_DEFAULT, y_)), p_DEFAULT),
                        power(plus(f_DEFAULT, times(g_DEFAULT, v_)), q_DEFAULT),
                        power(plus(h_DEFAULT, times(i_DEFAULT, w_)), s_DEFAULT),
                        power(plus(j_DEFAULT, times(k_DEFAULT, z_)), t_DEFAULT)}), x_Symbol),
                condition(module(list(new Expr[]{set(r, derivativeDivides(y, u, x))}),
                                condition(times(r, substitute(integral(product(new Expr[]{power(plus(a, times(b, x)), m),
                                        power(plus(c, times(d, x)), n), power(plus(e, times(f, x)), p),
                                        power(plus(g, times(h, x)), q)}), x), x, y)), not(falseQ(r)))),
                        and(and(and(freeQ(list(a, b, c, d, e, f, g, h, m, n, p, q), x), zeroQ(plus(y, negate(v)))),
                                        zeroQ(plus(y, negate(w)))),
                                zeroQ(plus(y, negate(z))))));
        // Rule 16 splits a+b*y^n by linearity. The term a*integral(u) stays in x, and the other
        // term becomes b*q times the integral of x^n with x then replaced by y. For example, a=1,
        // b=3 and n=2 give integral(u)+3*q*(integral of x^2)[x->y].
        rules[16] = rule(
                integral(times(x_DEFAULT, plus(a_, times(e_DEFAULT, power(y_, n_)))), x_Symbol),
                condition(module(list(new Expr[]{set(q, derivativeDivides(y, u, x))}),
                                condition(plus(times(a, integral(u, x)),
                                        product(new Expr[]{b, q, substitute(integral(power(x, n), x), x, y)})), not(falseQ(q)))),
                        freeQ(list(a, b, n), x)));
        // Rule 17 turns a power of a binomial in y^n into q times the integral of (a+b*x^n)^p with
        // x replaced by y, and the guard requires freeQ of a, b, n and p against x.
        rules[17] = rule(
                integral(times(x_DEFAULT, power(plus(d_DEFAULT, times(e_DEFAULT, power(y_, n_))), p_)), x_Symbol),
                condition(module(list(new Expr[]{set(q, derivativeDivides(y, u, x))}),
                                condition(times(q, substitute(integral(power(plus(a, times(b, power(x, n))), p), x), x, y)),
                                        not(falseQ(q)))),
                        freeQ(list(a, b, n, p), x)));
        // Rule 18 needs two multipliers. r comes from divides(y^m, v^m, x) and ties the extra
        // factor v^m to y^m, and q comes from derivativeDivides(y,u,x). Both are assigned by
        // set(...) inside the inner test and each must be not false; module(list(q, r), ...)
        // declares them without initial values so both bindings stay local.
        rules[18] = rule(
                integral(product(new Expr[]{x_DEFAULT, power(v_, p_DEFAULT),
                        power(plus(d_DEFAULT, times(e_DEFAULT, power(y_, n_))), s_DEFAULT)}), x_Symbol),
                condition(module(list(q, r),
                                condition(product(new Expr[]{q, r, substitute(integral(times(power(x, m),
                                                power(plus(a, times(b, power(x, n))), p)), x), x, y)}),
                                        and(not(falseQ(set(r, divides(power(y, m), power(v, m), x)))),
                                                not(falseQ(set(q, derivativeDivides(y, u, x))))))),
                        freeQ(list(a, b, m, n, p), x)));
        // Rule 19 handles a trinomial in y^n and v^j. The guard j-2n=0 makes the third exponent
        // twice the second, and y-v=0 makes both powers share a base, so the sum is
        // a+b*y^n+c*y^(2n) and can be integrated in y. For example, n=3 requires j=6.
        rules[19] = rule(
                integral(times(x_DEFAULT, power(sum(new Expr[]{d_DEFAULT, times(f_DEFAULT, power(v_, m_DEFAULT)),
                        times(e_DEFAULT, power(y_, n_))}), p_)), x_Symbol),
                condition(module(list(set(q, derivativeDivides(y, u, x))),
                                condition(times(q, substitute(integral(power(sum(new Expr[]{a, times(b, power(x, n)),
                                        times(c, power(x, times(TWO, n)))}), p), x), x, y)), not(falseQ(q)))),
                        and(and(freeQ(list(a, b, c, n, p), x), zeroQ(plus(j, product(MINUS_ONE, TWO, n)))),
                                zeroQ(plus(y, negate(v))))));
        // Rule 20 adds a factor A+B*y^n in front of the trinomial. Besides j=2n, the guard
        // requires both v and w to equal y before the substitution.
        rules[20] = rule(
                integral(times(x_DEFAULT, power(times(plus(D_, times(b_DEFAULT, power(y_, n_))),
                        sum(new Expr[]{d_DEFAULT, times(e_DEFAULT, power(v_, n_)), times(f_DEFAULT, power(w_, m_DEFAULT))})),
                        s_DEFAULT)), x_Symbol),
                condition(module(list(new Expr[]{set(q, derivativeDivides(y, u, x))}),
                                condition(times(q, substitute(integral(times(plus(A, times(B, power(x, n))),
                                        power(sum(new Expr[]{a, times(b, power(x, n)), times(c, power(x, times(TWO, n)))}), p)), x),
                                        x, y)), not(falseQ(q)))),
                        and(and(and(freeQ(list(a, b, c, A, B, n, p), x), zeroQ(plus(j, product(MINUS_ONE, TWO, n)))),
                                        zeroQ(plus(y, negate(v)))),
                                zeroQ(plus(y, negate(w))))));
        // Rule 21 is the trinomial case with no middle term, a+c*x^(2n), alongside the A+B*x^n
        // factor; only w has to equal y here.
        rules[21] = rule(
                integral(times(x_DEFAULT, power(times(plus(D_, times(b_DEFAULT, power(y_, n_))),
                        plus(d_DEFAULT, times(f_DEFAULT, power(w_, m_DEFAULT)))), s_DEFAULT)), x_Symbol),
                condition(module(list(new Expr[]{set(q, derivativeDivides(y, u, x))}),
                                condition(times(q, substitute(integral(times(plus(A, times(B, power(x, n))),
                                        power(plus(a, times(c, power(x, times(TWO, n)))), p)), x), x, y)), not(falseQ(q)))),
                        and(and(freeQ(list(a, c, A, B, n, p), x), zeroQ(plus(j, product(MINUS_ONE, TWO, n)))),
                                zeroQ(plus(y, negate(w))))));
        // Rule 22 combines the two-multiplier scheme of rule 18 with the trinomial of rule 19. r
        // relates v^m to y^m, q comes from derivativeDivides, and the guard requires j=2n and w=y.
        rules[22] = rule(
                integral(product(new Expr[]{x_DEFAULT, power(v_, p_DEFAULT),
                        power(sum(new Expr[]{d_DEFAULT, times(f_DEFAULT, power(w_, m_DEFAULT)), times(e_DEFAULT, power(y_, n_))}),
                                s_DEFAULT)}), x_Symbol),
                condition(module(list(q, r),
                                condition(product(new Expr[]{q, r, substitute(integral(times(power(x, m),
                                                power(sum(new Expr[]{a, times(b, power(x, n)), times(c, power(x, times(TWO, n)))}), p)), x),
                                                x, y)}),
                                        and(not(falseQ(set(r, divides(power(y, m), power(v, m), x)))),
                                                not(falseQ(set(q, derivativeDivides(y, u, x))))))),
                        and(and(freeQ(list(a, b, c, m, n, p), x), zeroQ(plus(j, product(MINUS_ONE, TWO, n)))),
                                zeroQ(plus(y, negate(w))))));
        // Rule 23 joins the factor A+B*y^n, a power of z related to y^m through r, and a full
        // trinomial. It requires j=2n and both v and w equal to y.
        rules[23] = rule(
                integral(product(new Expr[]{x_DEFAULT, plus(D_, times(b_DEFAULT, power(y_, n_))), power(z_, p_DEFAULT),
                        power(sum(d_DEFAULT, times(e_DEFAULT, power(v_, n_)), times(f_DEFAULT, power(w_, m_DEFAULT))),
                                s_DEFAULT)}), x_Symbol),
                condition(module(list(q, r),
                                condition(product(new Expr[]{q, r, substitute(integral(product(new Expr[]{power(x, m),
                                                plus(A, times(B, power(x, n))),
                                                power(sum(a, times(b, power(x, n)), times(c, power(x, times(TWO, n)))), p)}), x),
                                                x, y)}),
                                        and(not(falseQ(set(r, divides(power(y, m), power(z, m), x)))),
                                                not(falseQ(set(q, derivativeDivides(y, u, x))))))),
                        and(and(and(freeQ(list(a, b, c, A, B, m, n, p), x), zeroQ(plus(j, product(MINUS_ONE, TWO, n)))),
                                        zeroQ(plus(y, negate(v)))),
                                zeroQ(plus(y, negate(w))))));
        // Rule 24 is rule 23 with the middle trinomial term missing, so only w has to equal y.
        rules[24] = rule(
                integral(product(new Expr[]{x_DEFAULT, plus(D_, times(b_DEFAULT, power(y_, n_))), power(z_, p_DEFAULT),
                        power(plus(d_DEFAULT, times(f_DEFAULT, power(w_, m_DEFAULT))), s_DEFAULT)}), x_Symbol),
                condition(module(list(q, r),
                                condition(product(new Expr[]{q, r, substitute(integral(product(new Expr[]{power(x, m),
                                                plus(A, times(B, power(x, n))),
                                                power(plus(a, times(c, power(x, times(TWO, n)))), p)}), x), x, y)}),
                                        and(not(falseQ(set(r, divides(power(y, m), power(z, m), x)))),
                                                not(falseQ(set(q, derivativeDivides(y, u, x))))))),
                        and(and(freeQ(list(a, c, A, B, m, n, p), x), zeroQ(plus(j, product(MINUS_ONE, TWO, n)))),
                                zeroQ(plus(y, negate(w))))));
        // Rule 25 integrates a product of two binomials in y^n after x->y, and requires v to equal
        // y so both binomials share the base.
        rules[25] = rule(
                integral(product(new Expr[]{x_DEFAULT, power(plus(d_DEFAULT, times(e_DEFAULT, power(y_, n_))), p_DEFAULT),
                        power(plus(f_DEFAULT, times(g_DEFAULT, power(v_, n_))), s_DEFAULT)}), x_Symbol),
                condition(module(list(set(q, derivativeDivides(y, u, x))),
                                condition(times(q, substitute(integral(times(power(plus(a, times(b, power(x, n))), m),
                                        power(plus(c, times(d, power(x, n))), p)), x), x, y)), not(falseQ(q)))),
                        and(freeQ(list(a, b, c, d, m, n, p), x), zeroQ(plus(y, negate(v))))));
        // Rule 26 is the three-binomial version of rule 25. It binds the multiplier to r because q
        // is an exponent in the substituted integrand, and it requires v and w to equal y.
        rules[26] = rule(
                integral(product(new Expr[]{x_DEFAULT, power(plus(d_DEFAULT, times(e_DEFAULT, power(y_, n_))), p_DEFAULT),
                        power(plus(f_DEFAULT, times(g_DEFAULT, power(v_, n_))), s_DEFAULT),
                        power(plus(h_DEFAULT, times(i_DEFAULT, power(w_, n_))), t_DEFAULT)}), x_Symbol),
                condition(module(list(new Expr[]{set(r, derivativeDivides(y, u, x))}),
                                condition(times(r, substitute(integral(product(new Expr[]{power(plus(a, times(b, power(x, n))), m),
                                        power(plus(c, times(d, power(x, n))), p),
                                        power(plus(e, times(f, power(x, n))), q)}), x), x, y)), not(falseQ(r)))),
                        and(and(freeQ(list(a, b, c, d, e, f, m, n, p, q), x), zeroQ(plus(y, negate(v)))),
                                zeroQ(plus(y, negate(w))))));
        // Rule 27 integrates u*F^v when q=derivativeDivides(v,u,x) is not false. The result
        // q*F^v/log(F) follows from d/dx F^v = F^v*log(F)*v', and freeQ(F,x) keeps F a constant
        // base. For example, F=2 gives q*2^v/log(2).
        rules[27] = rule(
                integral(times(u_, power(F_, v_)), x_Symbol),
                condition(module(list(new Expr[]{set(q, derivativeDivides(v, u, x))}),
                                condition(product(new Expr[]{q, power(F, v), intPower(log(F), -1L)}), not(falseQ(q)))),
                        freeQ(F, x)));
        // Rule 28 covers u*F^v*w^m with w equal to v. After x->v the integral reduces to the
        // integral of x^m*F^x, scaled by q.
        rules[28] = rule(
                integral(product(new Expr[]{u_, power(F_, v_), power(w_, p_DEFAULT)}), x_Symbol),
                condition(module(list(set(q, derivativeDivides(v, u, x))),
                                condition(times(q, substitute(integral(times(power(x, m), power(F, x)), x), x, v)), not(falseQ(q)))),
                        and(freeQ(list(F, m), x), zeroQ(plus(w, negate(v))))));
        // Rule 29 substitutes x by v*w. The denominator w*v'+v*w' is the product-rule derivative
        // of v*w, so c=u/(v*w)' is the multiplier the substitution needs. c is computed with
        // simplify, and the rewrite is used only when freeQ(c,x) holds.
        rules[29] = rule(
                integral(times(u_, power(plus(a_, product(new Expr[]{e_DEFAULT, power(v_, s_DEFAULT), power(w_, s_DEFAULT)})),
                        p_DEFAULT)), x_Symbol),
                condition(module(list(new Expr[]{set(c, simplify(times(u,
                                        intPower(plus(times(w, derivative(v, x)), times(v, derivative(w, x))), -1L))))}),
                                condition(times(c, substitute(integral(power(plus(a, times(b, power(x, p))), m), x), x, times(v, w))),
                                        freeQ(c, x))),
                        and(freeQ(list(a, b, m, p), x), integerQ(p))));
        // Rule 30 substitutes x by v^(r+1)*w. With p=q(r+1), the denominator p*w*v'+q*v*w' equals
        // q*(v^(r+1)*w)'/v^r. The guard r+1 nonzero keeps both divisions by r+1 defined, and
        // p/(r+1) must be an integer because it becomes the inner exponent. For example, r=1 and
        // q=2 force p=4, giving inner exponent 2.
        rules[30] = rule(
                integral(product(new Expr[]{u_, power(v_, u_DEFAULT),
                        power(plus(a_, product(new Expr[]{e_DEFAULT, power(v_, s_DEFAULT), power(w_, t_DEFAULT)})), p_DEFAULT)}),
                        x_Symbol),
                condition(module(list(new Expr[]{set(c, simplify(times(u,
                                        intPower(plus(product(p, w, derivative(v, x)), product(q, v, derivative(w, x))), -1L))))}),
                                condition(product(new Expr[]{c, p, intPower(plus(r, ONE), -1L),
                                                substitute(integral(power(plus(a, times(b, power(x, times(p, intPower(plus(r, ONE), -1L))))), m),
                                                        x), x, times(power(v, plus(r, ONE)), w))}),
                                        freeQ(c, x))),
                        and(and(and(freeQ(list(a, b, m, p, q, r), x),
                                                zeroQ(plus(p, product(MINUS_ONE, q, plus(r, ONE))))),
                                        nonzeroQ(plus(r, ONE))),
                                integerQ(times(p, intPower(plus(r, ONE), -1L))))));
        // Rule 31 adds a w^s factor, so the substitution becomes x->v^(r+1)*w^(s+1). The exponent
        // relation becomes p(s+1)=q(r+1), and p/(r+1) must still be an integer.
        rules[31] = rule(
                integral(product(new Expr[]{u_, power(v_, u_DEFAULT), power(w_, v_DEFAULT),
                        power(plus(a_, product(new Expr[]{e_DEFAULT, power(v_, s_DEFAULT), power(w_, t_DEFAULT)})), p_DEFAULT)}),
                        x_Symbol),
                condition(module(list(new Expr[]{set(c, simplify(times(u,
                                        intPower(plus(product(p, w, derivative(v, x)), product(q, v, derivative(w, x))), -1L))))}),
                                condition(product(new Expr[]{c, p, intPower(plus(r, ONE), -1L),
                                                substitute(integral(power(plus(a, times(b, power(x, times(p, intPower(plus(r, ONE), -1L))))), m),
                                                        x), x, times(power(v, plus(r, ONE)), power(w, plus(s, ONE))))}),
                                        freeQ(c, x))),
                        and(and(and(freeQ(list(a, b, m, p, q, r, s), x),
                                                zeroQ(plus(times(p, plus(s, ONE)), product(MINUS_ONE, q, plus(r, ONE))))),
                                        nonzeroQ(plus(r, ONE))),
                                integerQ(times(p, intPower(plus(r, ONE), -1L))))));
        // Rule 32 handles d*v^s+e*w^t with a difference in its multiplier: u is divided by
        // p*w*v'-q*v*w'. The substitution is x->v*w^(m*q+1), and the inner integral is
        // (b+a*x^p)^m. The guard p+q(m*p+1)=0 with integer p and m ties the exponents together;
        // for example, m=1 and p=1 force q=-1/2.
        rules[32] = rule(
                integral(times(u_, power(plus(times(d_DEFAULT, power(v_, s_DEFAULT)), times(e_DEFAULT, power(w_, t_DEFAULT))),
                        p_DEFAULT)), x_Symbol),
                condition(module(list(new Expr[]{set(c, simplify(times(u,
                                        intPower(plus(product(new Expr[]{p, w, derivative(v, x)}),
                                                product(MINUS_ONE, q, v, derivative(w, x))), -1L))))}),
                                condition(product(new Expr[]{c, p, substitute(integral(power(plus(b, times(a, power(x, p))), m), x), x,
                                                times(v, power(w, plus(times(m, q), ONE))))}),
                                        freeQ(c, x))),
                        and(and(and(freeQ(list(a, b, m, p, q), x), zeroQ(plus(p, times(q, plus(times(m, p), ONE))))),
                                        integerQ(p)),
                                integerQ(m))));
        // Rule 33 includes an extra v^r factor. The substitution becomes x->v^(m*p+r+1)*w, the
        // result carries -c*q, the guard adds r inside q's bracket, and now q rather than p must
        // be an integer.
        rules[33] = rule(
                integral(product(new Expr[]{u_, power(v_, u_DEFAULT),
                        power(plus(times(d_DEFAULT, power(v_, s_DEFAULT)), times(e_DEFAULT, power(w_, t_DEFAULT))), p_DEFAULT)}),
                        x_Symbol),
                condition(module(list(new Expr[]{set(c, simplify(times(u,
                                        intPower(plus(product(p, w, derivative(v, x)), product(MINUS_ONE, q, v, derivative(w, x))),
                                                -1L))))}),
                                condition(product(new Expr[]{MINUS_ONE, c, q,
                                                substitute(integral(power(plus(a, times(b, power(x, q))), m), x), x,
                                                        times(power(v, sum(times(m, p), r, ONE)), w))}),
                                        freeQ(c, x))),
                        and(and(and(freeQ(list(a, b, m, p, q, r), x), zeroQ(plus(p, times(q, sum(times(m, p), r, ONE))))),
                                        integerQ(q)),
                                integerQ(m))));
        // Rule 34 includes an extra w^s factor. The substitution is x->v^(m*p+1)*w^(s+1) and the
        // result is scaled by -c*q/(s+1). s+1 nonzero keeps that division defined, and q/(s+1)
        // must be an integer because it becomes the inner exponent.
        rules[34] = rule(
                integral(product(new Expr[]{u_, power(w_, v_DEFAULT),
                        power(plus(times(d_DEFAULT, power(v_, s_DEFAULT)), times(e_DEFAULT, power(w_, t_DEFAULT))), p_DEFAULT)}),
                        x_Symbol),
                condition(module(list(new Expr[]{set(c, simplify(times(u,
                                        intPower(plus(product(p, w, derivative(v, x)), product(MINUS_ONE, q, v, derivative(w, x))),
                                                -1L))))}),
                                condition(product(new Expr[]{MINUS_ONE, c, q, intPower(plus(s, ONE), -1L),
                                                substitute(integral(power(plus(a, times(b, power(x, times(q, intPower(plus(s, ONE), -1L))))), m),
                                                        x), x, times(power(v, plus(times(m, p), ONE)), power(w, plus(s, ONE))))}),
                                        freeQ(c, x))),
                        and(and(and(and(freeQ(list(a, b, m, p, q, s), x),
                                                        zeroQ(plus(times(p, plus(s, ONE)), times(q, plus(times(m, p), ONE))))),
                                                nonzeroQ(plus(s, ONE))),
                                        integerQ(times(q, intPower(plus(s, ONE), -1L)))),
                                integerQ(m))));
        // Rule 35 carries both v^r and w^s. It substitutes x->v^(m*p+r+1)*w^(s+1) under
        // p(s+1)+q(m*p+r+1)=0, with the same s+1 and integer checks as rule 34.
        rules[35] = rule(
                integral(product(new Expr[]{u_, power(v_, u_DEFAULT), power(w_, v_DEFAULT),
                        power(plus(times(d_DEFAULT, power(v_, s_DEFAULT)), times(e_DEFAULT, power(w_, t_DEFAULT))), p_DEFAULT)}),
                        x_Symbol),
                condition(module(list(new Expr[]{set(c, simplify(times(u,
                                        intPower(plus(product(new Expr[]{p, w, derivative(v, x)}),
                                                product(MINUS_ONE, q, v, derivative(w, x))), -1L))))}),
                                condition(product(new Expr[]{MINUS_ONE, c, q, intPower(plus(s, ONE), -1L),
                                                substitute(integral(power(plus(a, times(b, power(x, times(q, intPower(plus(s, ONE), -1L))))), m),
                                                        x), x, times(power(v, sum(times(m, p), r, ONE)), power(w, plus(s, ONE))))}),
                                        freeQ(c, x))),
                        and(and(and(and(freeQ(list(a, b, m, p, q, r, s), x),
                                                        zeroQ(plus(times(p, plus(s, ONE)), times(q, sum(times(m, p), r, ONE))))),
                                                nonzeroQ(plus(s, ONE))),
                                        integerQ(times(q, intPower(plus(s, ONE), -1L)))),
                                integerQ(m))));
        // Rule 36 applies the substitution t=x^(m+1). When functionOfQ says u depends on x only
        // through x^(m+1), the integral of x^m*u becomes 1/(m+1) times the integral of
        // substituteForPower(...), with x then replaced by x^(m+1). For example, m=1 turns the
        // integral of x*f(x^2) into 1/2 times the integral of f(t) at t=x^2; m+1 nonzero excludes
        // m=-1.
        rules[36] = rule(
                integral(times(u_, power(x_, p_DEFAULT)), x_Symbol),
                condition(times(intPower(plus(m, ONE), -1L),
                                substitute(integral(substituteForPower(power(x, plus(m, ONE)), u, x), x), x, power(x, plus(m, ONE)))),
                        and(and(freeQ(m, x), nonzeroQ(plus(m, ONE))), functionOfQ(power(x, plus(m, ONE)), u, x))));
        // Rule 37 stores the list returned by functionOfLinear in lst. It builds
        // part2*part4*(integral of part1) with x replaced by part3 raised to 1/part2. This result
        // is used only when lst is not false and powerVariableQ(u, part3, x) holds.
        rules[37] = rule(
                integral(u_, x_Symbol),
                module(list(new Expr[]{set(symbol("lst"), functionOfLinear(u, x))}),
                        condition(product(new Expr[]{part(symbol("lst"), TWO), part(new Expr[]{symbol("lst"), FOUR}),
                                        substitute(integral(part(symbol("lst"), ONE), x), x,
                                                power(part(new Expr[]{symbol("lst"), THREE}), intPower(part(symbol("lst"), TWO), -1L)))}),
                                and(notFalseQ(symbol("lst")), powerVariableQ(u, part(symbol("lst"), THREE), x)))));
        // Rule 38 uses the same list-driven result as rule 37 with functionOfSquare, and its only
        // test is that lst is not false.
        rules[38] = rule(
                integral(u_, x_Symbol),
                module(list(set(symbol("lst"), functionOfSquare(u, x))),
                        condition(product(new Expr[]{part(symbol("lst"), TWO), part(symbol("lst"), FOUR),
                                        substitute(integral(part(symbol("lst"), ONE), x), x,
                                                power(part(symbol("lst"), THREE), intPower(part(symbol("lst"), TWO), -1L)))}),
                                notFalseQ(symbol("lst")))));
        // Rules 39 to 41 split (a*v)^p so the constant a leaves the integral. For p+1/2<0,
        // a^(p-1/2)*sqrt(a*v)*v^(-1/2) times v^p reduces to a^p*v^p, because
        // a^(p-1/2)*a^(1/2)*v^(1/2)*v^(-1/2) = a^p. Only u*v^p stays inside the integral.
        rules[39] = rule(
                integral(times(x_DEFAULT, power(times(a_, v_), p_)), x_Symbol),
                condition(product(new Expr[]{power(a, plus(p, negate(HALF))), sqrt(times(a, v)), power(v, MINUS_HALF),
                                integral(times(u, power(v, p)), x)}),
                        and(freeQ(a, x), negativeQ(plus(p, HALF)))));
        // For p-1/2>0 the prefactor is a^(p+1/2)*sqrt(v)*(a*v)^(-1/2); for example, p=3/2 gives
        // a^2*sqrt(v)/sqrt(a*v) in front of the integral of u*v^(3/2).
        rules[40] = rule(
                integral(times(x_DEFAULT, power(times(a_, v_), p_)), x_Symbol),
                condition(product(new Expr[]{power(a, plus(p, HALF)), sqrt(v), power(times(a, v), MINUS_HALF),
                                integral(times(u, power(v, p)), x)}),
                        and(freeQ(a, x), positiveQ(plus(p, negate(HALF))))));
        // When 2p is not an integer, neither half-integer split applies, so the prefactor is
        // (a*v)^p/v^p and only v^p is integrated.
        rules[41] = rule(
                integral(times(x_DEFAULT, power(times(a_, v_), p_)), x_Symbol),
                condition(product(new Expr[]{power(times(a, v), p), intPower(power(v, p), -1L),
                                integral(times(u, power(v, p)), x)}),
                        and(freeQ(list(a, p), x), not(integerQ(times(TWO, p))))));
        // Rules 42 to 44 do the same for a nested power (v^m)^p. They integrate u*v^(m*p) and move
        // the difference between (v^m)^p and v^(m*p) into a prefactor; for p+1/2<0 that prefactor
        // is sqrt(v^m)/v^(m/2).
        rules[42] = rule(
                integral(times(x_DEFAULT, power(power(v_, m_), p_)), x_Symbol),
                condition(product(new Expr[]{sqrt(power(v, m)), intPower(power(v, times(HALF, m)), -1L),
                                integral(times(u, power(v, times(m, p))), x)}),
                        and(freeQ(m, x), negativeQ(plus(p, HALF)))));
        // For p-1/2>0 the prefactor is v^(m/2)*(v^m)^(-1/2), the reciprocal form of rule 42's
        // factor.
        rules[43] = rule(
                integral(times(x_DEFAULT, power(power(v_, m_), p_)), x_Symbol),
                condition(product(new Expr[]{power(v, times(HALF, m)), power(power(v, m), MINUS_HALF),
                                integral(times(u, power(v, times(m, p))), x)}),
                        and(freeQ(m, x), positiveQ(plus(p, negate(HALF))))));
        // When 2p is not an integer the prefactor is (v^m)^p/v^(m*p), with m and p both required
        // free of x.
        rules[44] = rule(
                integral(times(x_DEFAULT, power(power(v_, m_), p_)), x_Symbol),
                condition(product(power(power(v, m), p), intPower(power(v, times(m, p)), -1L),
                                integral(times(u, power(v, times(m, p))), x)),
                        and(freeQ(list(m, p), x), not(integerQ(times(TWO, p))))));
        // Rules 45 to 47 extend the nested-power split to a product v^m*w^n raised to p. The
        // integrand becomes u*v^(m*p)*w^(n*p), and for p+1/2<0 the prefactor is
        // sqrt(v^m*w^n)/(v^(m/2)*w^(n/2)).
        rules[45] = rule(
                integral(times(x_DEFAULT, power(times(power(v_, p_DEFAULT), power(w_, q_DEFAULT)), p_)), x_Symbol),
                condition(product(new Expr[]{sqrt(times(power(v, m), power(w, n))),
                                intPower(times(power(v, times(HALF, m)), power(w, times(HALF, n))), -1L),
                                integral(product(u, power(v, times(m, p)), power(w, times(n, p))), x)}),
                        and(freeQ(list(m, n), x), negativeQ(plus(p, HALF)))));
        // For p-1/2>0 the prefactor is v^(m/2)*w^(n/2)*(v^m*w^n)^(-1/2).
        rules[46] = rule(
                integral(times(x_DEFAULT, power(times(power(v_, p_DEFAULT), power(w_, q_DEFAULT)), p_)), x_Symbol),
                condition(product(new Expr[]{power(v, times(HALF, m)), power(w, times(HALF, n)),
                                power(times(power(v, m), power(w, n)), MINUS_HALF),
                                integral(product(new Expr[]{u, power(v, times(m, p)), power(w, times(n, p))}), x)}),
                        and(freeQ(list(m, n), x), positiveQ(plus(p, negate(HALF))))));
        // When 2p is not an integer the prefactor is (v^m*w^n)^p divided by v^(m*p)*w^(n*p).
        rules[47] = rule(
                integral(times(x_DEFAULT, power(times(power(v_, p_DEFAULT), power(w_, q_DEFAULT)), p_)), x_Symbol),
                condition(product(new Expr[]{power(times(power(v, m), power(w, n)), p),
                                intPower(times(power(v, times(m, p)), power(w, times(n, p))), -1L),
                                integral(product(u, power(v, times(m, p)), power(w, times(n, p))), x)}),
                        and(freeQ(list(m, n, p), x), not(integerQ(times(TWO, p))))));
        // Rule 48 applies the same split to three factors v^m*w^n*z^q. Its guard tests
        // not(integerQ(p)) rather than 2p.
        rules[48] = rule(
                integral(times(x_DEFAULT, power(product(power(v_, p_DEFAULT), power(w_, q_DEFAULT), power(z_, t_DEFAULT)), p_)),
                        x_Symbol),
                condition(product(new Expr[]{power(product(new Expr[]{power(v, m), power(w, n), power(z, q)}), p),
                                intPower(product(power(v, times(m, p)), power(w, times(n, p)), power(z, times(p, q))), -1L),
                                integral(product(u, power(v, times(m, p)), power(w, times(n, p)), power(z, times(p, q))), x)}),
                        and(freeQ(list(m, n, p, q), x), not(integerQ(p)))));
        // Rule 49 rewrites a+b*x^n as x^n*(b+a*x^(-n)), so the integrand becomes
        // u*x^(n*p)*(b+a*x^(-n))^p. The expanded prefactor sqrt(a+b*x^n)/(x^(n/2)*sqrt(b+a/x^n))
        // covers the half-integer p that integerQ(p+1/2) requires. For example, n=2 gives
        // sqrt(a+bx^2)/(x*sqrt(b+a/x^2)).
        rules[49] = rule(
                integral(times(x_DEFAULT, power(plus(d_DEFAULT, times(e_DEFAULT, power(x_, n_))), p_)), x_Symbol),
                condition(times(expand(times(sqrt(plus(a, times(b, power(x, n)))),
                                        intPower(times(power(x, times(HALF, n)), sqrt(plus(b, times(a, intPower(power(x, n), -1L))))),
                                                -1L))),
                                integral(product(u, power(x, times(n, p)), power(plus(b, times(a, power(x, negate(n)))), p)), x)),
                        and(and(and(freeQ(list(a, b, p), x), integerQ(plus(p, HALF))), positiveQ(n)), not(binomialQ(u, x)))));
        // Rule 50 uses the same factoring for a linear v that is not a monomial. The prefactor
        // (a+b*v^n)^p/(v^(n*p)*(b+a*v^(-n))^p) handles any non-integer p, and n must be positive.
        rules[50] = rule(
                integral(times(x_DEFAULT, power(plus(d_DEFAULT, times(e_DEFAULT, power(v_, n_))), p_)), x_Symbol),
                condition(product(new Expr[]{power(plus(a, times(b, power(v, n))), p),
                                intPower(times(power(v, times(n, p)), power(plus(b, times(a, power(v, negate(n)))), p)), -1L),
                                integral(product(u, power(v, times(n, p)), power(plus(b, times(a, power(v, negate(n)))), p)), x)}),
                        and(and(and(and(freeQ(list(a, b, p), x), not(integerQ(p))), positiveQ(n)), linearQ(v, x)),
                                not(monomialQ(v, x)))));
        // Rule 51 factors v^n out of a+b*x^m*v^n, giving v^(n*p)*(b*x^m+a*v^(-n))^p, with the
        // matching prefactor and the same non-integer p, positive n and linear v checks.
        rules[51] = rule(
                integral(times(x_DEFAULT, power(plus(d_DEFAULT, product(new Expr[]{e_DEFAULT, power(v_, n_), power(x_, p_DEFAULT)})),
                        p_)), x_Symbol),
                condition(product(new Expr[]{power(plus(a, product(new Expr[]{b, power(x, m), power(v, n)})), p),
                                intPower(times(power(v, times(n, p)),
                                        power(plus(times(b, power(x, m)), times(a, power(v, negate(n)))), p)), -1L),
                                integral(product(new Expr[]{u, power(v, times(n, p)),
                                        power(plus(times(b, power(x, m)), times(a, power(v, negate(n)))), p)}), x)}),
                        and(and(and(freeQ(list(a, b, m, p), x), not(integerQ(p))), positiveQ(n)), linearQ(v, x))));
        // Rule 52 factors the lower power out of a*x^r+b*x^s, which equals x^r*(a+b*x^(s-r)). The
        // guard that s-r be a positive integer makes x^r the lower power; for example, r=1 and s=3
        // leave (a+b*x^2)^m inside with x^m in front.
        rules[52] = rule(
                integral(times(x_DEFAULT, power(plus(times(d_DEFAULT, power(x_, u_DEFAULT)), times(e_DEFAULT, power(x_, v_DEFAULT))),
                        m_)), x_Symbol),
                condition(product(new Expr[]{power(plus(times(a, power(x, r)), times(b, power(x, s))), m),
                                intPower(times(power(x, times(m, r)), power(plus(a, times(b, power(x, plus(s, negate(r))))), m)), -1L),
                                integral(product(u, power(x, times(m, r)), power(plus(a, times(b, power(x, plus(s, negate(r))))), m)),
                                        x)}),
                        and(and(freeQ(list(a, b, m, r, s), x), not(integerQ(m))), positiveIntegerQ(plus(s, negate(r))))));
        // Rule 53 passes 1/(a+b*x^n) with negative n through simplifyIntegrand before integrating.
        // For example, 1/(a+b*x^(-1)) equals x/(a*x+b), which has no negative powers.
        rules[53] = rule(
                integral(times(u_, intPower(plus(a_, times(e_DEFAULT, power(x_, n_))), -1L)), x_Symbol),
                condition(integral(simplifyIntegrand(times(u, intPower(plus(a, times(b, power(x, n))), -1L)), x), x),
                        and(freeQ(list(a, b), x), negativeQ(n))));
        // Rule 54 uses a perfect square. When b^2-4ac=0 and j=2n, a+b*x^n+c*x^(2n) equals
        // (b+2c*x^n)^2/(4c), so its integer p-th power is (b+2c*x^n)^(2p)/(4^p*c^p). For example,
        // a=c=1 and b=2 give 1+2t+t^2=(2+2t)^2/4.
        rules[54] = rule(
                integral(times(u_, power(sum(new Expr[]{d_DEFAULT, times(f_DEFAULT, power(x_, m_DEFAULT)),
                        times(e_DEFAULT, power(x_, q_DEFAULT))}), s_DEFAULT)), x_Symbol),
                condition(times(intPower(times(power(FOUR, p), power(c, p)), -1L),
                                integral(times(u, power(plus(b, product(TWO, c, power(x, n))), times(TWO, p))), x)),
                        and(and(and(and(freeQ(list(a, b, c, n), x), zeroQ(plus(j, product(new Expr[]{MINUS_ONE, TWO, n})))),
                                                zeroQ(plus(sqr(b), product(MINUS_ONE, FOUR, a, c)))),
                                        integerQ(p)),
                                not(trinomialQ(u, x)))));
        // Rule 55 is the same perfect-square case for non-integer p. The split cannot be taken for
        // granted there, so the original power divided by (b+2c*x^n)^(2p) stays as a prefactor.
        rules[55] = rule(
                integral(times(u_, power(sum(d_DEFAULT, times(f_DEFAULT, power(x_, m_DEFAULT)), times(e_DEFAULT, power(x_, q_DEFAULT))),
                        p_)), x_Symbol),
                condition(product(new Expr[]{power(sum(new Expr[]{a, times(b, power(x, n)), times(c, power(x, times(TWO, n)))}), p),
                                intPower(power(plus(b, product(TWO, c, power(x, n))), times(TWO, p)), -1L),
                                integral(times(u, power(plus(b, product(TWO, c, power(x, n))), times(TWO, p))), x)}),
                        and(and(and(and(freeQ(list(a, b, c, n, p), x), zeroQ(plus(j, product(MINUS_ONE, TWO, n)))),
                                                zeroQ(plus(sqr(b), product(MINUS_ONE, FOUR, a, c)))),
                                        not(integerQ(p))),
                                not(trinomialQ(u, x)))));
        // Rule 56 simplifies 1/(a+b*x^n+c*x^(2n)) with negative n via simplifyIntegrand, under the
        // same j=2n link between the exponents.
        rules[56] = rule(
                integral(times(u_, intPower(sum(new Expr[]{d_DEFAULT, times(f_DEFAULT, power(x_, m_DEFAULT)),
                        times(e_DEFAULT, power(x_, q_DEFAULT))}), -1L)), x_Symbol),
                condition(integral(simplifyIntegrand(times(u,
                                        intPower(sum(a, times(b, power(x, n)), times(c, power(x, times(TWO, n)))), -1L)), x), x),
                        and(and(freeQ(list(a, b, c), x), zeroQ(plus(j, product(MINUS_ONE, TWO, n)))), negativeQ(n))));
        // Rule 57 reduces the degree of a polynomial u times v^p, with m and n the degrees of u
        // and v. c = lc(u)/(lc(v)*(m+1+n*p)) makes the derivative of c*x^(m-n+1)*v^(p+1) cancel
        // u's top term, and w is what remains. For u=x^2, v=x^2+1 and p=1/2, c=1/4 and w=-1/4,
        // giving x*(x^2+1)^(3/2)/4 plus the integral of -(x^2+1)^(1/2)/4. m+n*p not equal to -1
        // keeps c defined, and a zero w drops the integral.
        rules[57] = rule(
                integral(times(u_, power(v_, p_)), x_Symbol),
                condition(module(list(new Expr[]{set(m, exponent(u, x)), set(n, exponent(v, x))}),
                                condition(module(list(new Expr[]{set(c, times(coefficient(u, x, m),
                                                        intPower(times(coefficient(v, x, n), sum(new Expr[]{m, ONE, times(n, p)})), -1L))), w}),
                                                compoundExpression(new Expr[]{
                                                        compoundExpression(new Expr[]{
                                                                set(c, times(coefficient(u, x, m),
                                                                        intPower(times(coefficient(v, x, n), sum(m, ONE, times(n, p))), -1L))),
                                                                set(w, normalize(plus(u, product(MINUS_ONE, c, power(x, plus(m, negate(n))),
                                                                        plus(times(sum(m, negate(n), ONE), v),
                                                                                product(plus(p, ONE), x, derivative(v, x))))), x))}),
                                                        ifThenElse(zeroQ(w),
                                                                product(c, power(x, sum(m, negate(n), ONE)), power(v, plus(p, ONE))),
                                                                plus(product(c, power(x, sum(m, negate(n), ONE)), power(v, plus(p, ONE))),
                                                                        integral(times(w, power(v, p)), x)))})),
                                        and(and(and(greaterEqual(plus(m, ONE), n), greater(n, ONE)),
                                                        unequal(plus(m, times(n, p)), MINUS_ONE)),
                                                falseQ(derivativeDivides(v, u, x))))),
                        and(and(and(and(and(and(rationalExponentQ(p), unequal(p, MINUS_ONE)), polynomialQ(u, x)),
                                                                polynomialQ(v, x)),
                                                        simplerQ(v)),
                                                not(and(quadraticQ(u, x), linearQ(v, x)))),
                                not(and(zeroQ(coefficient(u, x, ZERO)), zeroQ(coefficient(v, x, ZERO)))))));
        // Rule 58 multiplies by the conjugate: 1/(a*x^m+b*sqrt(c*x^n)) equals
        // (a*x^m-b*sqrt(c*x^n))/(a^2*x^(2m)-b^2*c*x^n), a difference of squares whose denominator
        // has no square root left.
        rules[58] = rule(
                integral(times(x_DEFAULT, intPower(plus(times(d_DEFAULT, power(x_, p_DEFAULT)),
                        times(e_DEFAULT, sqrt(times(f_DEFAULT, power(x_, n_))))), -1L)), x_Symbol),
                condition(integral(product(new Expr[]{u,
                                plus(times(a, power(x, m)), product(MINUS_ONE, b, sqrt(times(c, power(x, n))))),
                                intPower(plus(times(sqr(a), power(x, times(TWO, m))), product(MINUS_ONE, sqr(b), c, power(x, n))), -1L)}),
                                x),
                        freeQ(list(a, b, c, m, n), x)));
        // Rule 59 takes lst from trinomialParts and substitutes x by part2+part3*x in the integral
        // of part1. It then distributes 1/part3 over the result, the chain-rule factor of that
        // linear substitution, and applies only when lst is not false.
        rules[59] = rule(
                integral(u_, x_Symbol),
                module(list(set(symbol("lst"), trinomialParts(u, x))),
                        condition(distribute(intPower(part(symbol("lst"), THREE), -1L),
                                        substitute(integral(part(symbol("lst"), ONE), x), x,
                                                plus(part(symbol("lst"), TWO), times(part(symbol("lst"), THREE), x))), x),
                                not(falseQ(symbol("lst"))))));
        // Every index from 0 to 59 has been assigned by this point, so the array passed to
        // list(...) has no empty slot.
        SHA256SUM = list(rules);
    }

}
