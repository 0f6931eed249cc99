/*
 * Builds a fixed table of twenty integration rewrite rules, once, when the class is initialized,
 * and publishes it through one static field. The integrands are products of a power of x with a
 * factor e + f x^n and two binomials a + b x^n and c + d x^n raised to p and q. Each rule pairs an
 * integrate pattern with a condition. The condition holds a replacement expression and a guard
 * built from freeOf, ConstraintOps tests and and/or/not/less/greater. Many replacements contain
 * further ConstraintOps.integrate calls, so a rewrite can leave new integrals behind. The file
 * only constructs these expressions and never evaluates them.
 */
package app.circuit.constraints;

import static app.math.core.expression.ExpressionFactory.*;

import app.numeric.BoolExpr;
import app.numeric.Value;

/**
 * Holds only static state, filled by the static initializer below, so the class needs no instance
 * to supply its table.
 */
public class FormulaTable {

	/**
	 * Set exactly once, to list(rules), at the end of the static initializer, so any read after
	 * class initialization sees all twenty rules in index order.
	 */
	public static BoolExpr table;

	// Rewrite rules for integrands built from (e + f x^n), x^m, (a + b x^n)^p and (c + d x^n)^q.
	static {
		// The length 20 matches the indices 0 through 19 assigned below. Every slot is filled
		// before list(rules) runs, so the table has no null entries. A new rule needs both a
		// larger array and a new index.
		Value[] rules = new Value[20];

		// Built once as n^-1 and used as the 1/n factor in front of rules[0]'s substituted
		// integral.
		Value inverseN = powerOf(n, -1L);
		// Applies only when m - n + 1 is zero, that is, when m = n - 1. For example, n = 3 and m =
		// 2 give 2 - 3 + 1 = 0. The integrand is rewritten as inverseN times the integral of (e +
		// f x)(a + b x)^p (c + d x)^q, with x^n then substituted for x. The guard also requires
		// all ten symbols a through q to be free of x, and eb - af, fc - ed and bc - ad to be
		// nonzero.
		rules[0] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						power(xPattern, mPattern),
						power(plus(aPattern, times(bPattern, power(xPattern, nPattern))), pPattern),
						power(plus(cPattern, times(dPattern, power(xPattern, nPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						times(inverseN, ConstraintOps.substitute(
								ConstraintOps.integrate(product(new Value[] {
										plus(e, times(f, x)),
										power(plus(a, times(b, x)), p),
										power(plus(c, times(d, x)), q) }), x),
								x, power(x, n))),
						and(and(and(and(freeOf(list(new Value[] { a, b, c, d, e, f, m, n, p, q }), x),
								ConstraintOps.isNonZero(plus(times(e, b), product(new Value[] { minusOne, a, f })))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d)))),
								ConstraintOps.isZero(sum(new Value[] { m, negate(n), one })))));

		// Matches (e + f x^n) over x (a + b x^n)(c + d x^n), with both binomials at power one. The
		// result is e log(x)/(a c) minus two weighted integrals of x^(n-1)/(a + b x^n) and
		// x^(n-1)/(c + d x^n). Their weights are b(eb - af)/(a(bc - ad)) and d(fc - ed)/(c(bc -
		// ad)). Unlike most rules here, the guard checks only bc - ad for nonzero. That factor
		// appears in both weight denominators.
		rules[1] = rule(
				ConstraintOps.integrate(times(plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						powerOf(product(new Value[] {
								xPattern,
								plus(aAltPattern, times(bPattern, power(xPattern, nPattern))),
								plus(cAltPattern, times(dPattern, power(xPattern, nPattern))) }), -1L)),
						xSymbolPattern),
				condition(
						sum(new Value[] {
								product(new Value[] { e, log(x), powerOf(times(a, c), -1L) }),
								product(new Value[] {
										minusOne,
										b,
										plus(times(e, b), product(minusOne, a, f)),
										powerOf(times(a, plus(times(b, c), product(minusOne, a, d))), -1L),
										ConstraintOps.integrate(times(power(x, plus(n, negate(one))),
												powerOf(plus(a, times(b, power(x, n))), -1L)), x) }),
								product(new Value[] {
										minusOne,
										d,
										plus(times(f, c), product(minusOne, e, d)),
										powerOf(times(c, plus(times(b, c), product(minusOne, a, d))), -1L),
										ConstraintOps.integrate(times(power(x, plus(n, negate(one))),
												powerOf(plus(c, times(d, power(x, n))), -1L)), x) }) }),
						and(freeOf(list(a, b, c, d, e, f, n), x),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d))))));

		// Splits (e + f x^n) x^m over (a + b x^n)(c + d x^n) into two single-binomial integrals.
		// Their weights are (eb - af)/(bc - ad) and (fc - ed)/(bc - ad). The nested less reads as
		// -1 < m < n, and m and n must be integers. For example, m = 1 and n = 3 pass, while m = 3
		// and n = 3 fail the upper bound.
		rules[2] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						power(xPattern, mPattern),
						powerOf(times(plus(aAltPattern, times(bPattern, power(xPattern, nPattern))),
								plus(cAltPattern, times(dPattern, power(xPattern, nPattern)))), -1L) }),
						xSymbolPattern),
				condition(
						plus(product(new Value[] {
								plus(times(e, b), product(minusOne, a, f)),
								powerOf(plus(times(b, c), product(minusOne, a, d)), -1L),
								ConstraintOps.integrate(times(power(x, m),
										powerOf(plus(a, times(b, power(x, n))), -1L)), x) }),
								product(new Value[] {
										plus(times(f, c), product(minusOne, e, d)),
										powerOf(plus(times(b, c), product(minusOne, a, d)), -1L),
										ConstraintOps.integrate(times(power(x, m),
												powerOf(plus(c, times(d, power(x, n))), -1L)), x) })),
						and(and(and(and(and(freeOf(list(a, b, c, d, e, f), x),
								ConstraintOps.isNonZero(plus(times(e, b), product(minusOne, a, f)))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d)))),
								ConstraintOps.areIntegers(m, n)),
								less(less(minusOne, m), n))));

		// Splits off e/a times the integral of 1/(x*sqrt(c+d x^n)). The remainder keeps
		// x^(n-1)/((a+b x^n) sqrt(c+d x^n)) with coefficient (eb-af)/a. The pattern raises (a+b
		// x^n) to the power p, and the guard requires p = 1, as the result assumes.
		rules[3] = rule(
				ConstraintOps.integrate(times(plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						powerOf(product(new Value[] {
								xPattern,
								power(plus(aAltPattern, times(bPattern, power(xPattern, nPattern))), pPattern),
								sqrt(plus(cPattern, times(dPattern, power(xPattern, nPattern)))) }), -1L)),
						xSymbolPattern),
				condition(
						plus(product(new Value[] {
								e,
								powerOf(a, -1L),
								ConstraintOps.integrate(
										powerOf(times(x, sqrt(plus(c, times(d, power(x, n))))), -1L), x) }),
								product(new Value[] {
										minusOne,
										plus(times(e, b), product(minusOne, a, f)),
										powerOf(a, -1L),
										ConstraintOps.integrate(times(power(x, plus(n, negate(one))),
												powerOf(times(plus(a, times(b, power(x, n))),
														sqrt(plus(c, times(d, power(x, n))))), -1L)), x) })),
						and(and(and(and(freeOf(list(a, b, c, d, e, f, n), x),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d)))),
								ConstraintOps.isNonZero(plus(times(e, b), product(minusOne, a, f)))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.isZero(plus(p, negate(one))))));

		// Writes e+f x^n as (f/b)(a+b x^n) + (eb-af)/b. One piece leaves x^m (c+d x^n)^(-1/2). The
		// other leaves x^m over (a+b x^n) sqrt(c+d x^n). As in rule 3, the guard requires p = 1.
		// It also requires 0 < m+1 < n with integer m and n.
		rules[4] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						power(xPattern, mPattern),
						powerOf(times(power(plus(aAltPattern, times(bPattern, power(xPattern, nPattern))), pPattern),
								sqrt(plus(cPattern, times(dPattern, power(xPattern, nPattern))))), -1L) }),
						xSymbolPattern),
				condition(
						plus(product(new Value[] {
								f,
								powerOf(b, -1L),
								ConstraintOps.integrate(times(power(x, m),
										power(plus(c, times(d, power(x, n))), minusHalf)), x) }),
								product(new Value[] {
										plus(times(e, b), product(minusOne, a, f)),
										powerOf(b, -1L),
										ConstraintOps.integrate(times(power(x, m),
												powerOf(times(plus(a, times(b, power(x, n))),
														sqrt(plus(c, times(d, power(x, n))))), -1L)), x) })),
						and(and(and(and(and(and(freeOf(list(a, b, c, d, e, f), x),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d)))),
								ConstraintOps.isNonZero(plus(times(e, b), product(minusOne, a, f)))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.areIntegers(m, n)),
								less(less(zero, plus(m, one)), n)),
								ConstraintOps.isZero(plus(p, negate(one))))));

		// Replaces the integral with the integral of the expanded product from
		// ConstraintOps.expandIntegrand. The guard permits this in two cases. In the first, p and
		// q are both positive integers. In the second, m, p and q are rational with p > 0 and q <=
		// -1. Here m and n must be free of x, but p and q are not in the freeOf list.
		rules[5] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						power(xPattern, mPattern),
						power(plus(aPattern, times(bPattern, power(xPattern, nPattern))), pPattern),
						power(plus(cPattern, times(dPattern, power(xPattern, nPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						ConstraintOps.integrate(ConstraintOps.expandIntegrand(product(new Value[] {
								power(x, m),
								plus(e, times(f, power(x, n))),
								power(plus(a, times(b, power(x, n))), p),
								power(plus(c, times(d, power(x, n))), q) }), x), x),
						and(and(and(and(freeOf(list(a, b, c, d, e, f, m, n), x),
								ConstraintOps.isNonZero(plus(times(e, b), product(minusOne, a, f)))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d)))),
								or(ConstraintOps.arePositiveIntegers(p, q),
										and(and(ConstraintOps.areRational(m, p, q), greater(p, zero)),
												lessEqual(q, minusOne))))));

		// The factor 1/(a b n (p + 1)) for rules[6]'s remaining integral. The same factor is also
		// written inline in the boundary term. Because rules[6] requires p < -1, p + 1 is never
		// zero there.
		Value reciprocalForP = powerOf(product(a, b, n, plus(p, one)), -1L);
		// Handles integer p < -1 with integer q > 0. The boundary term is -(eb - af) x^(m+1) (a +
		// b x^n)^(p+1) (c + d x^n)^q over a b n (p + 1). The remaining integral carries x^m, a
		// simplified factor linear in x^n, (a + b x^n)^(p+1) and (c + d x^n)^(q-1), so p rises and
		// q falls by one. For example, p = -2 and q = 1 leave (a + b x^n)^-1 and (c + d x^n)^0.
		rules[6] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						power(xPattern, mPattern),
						power(plus(aPattern, times(bPattern, power(xPattern, nPattern))), pAltPattern),
						power(plus(cPattern, times(dPattern, power(xPattern, nPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						plus(product(new Value[] {
								minusOne,
								plus(times(e, b), product(minusOne, a, f)),
								power(x, plus(m, one)),
								power(plus(a, times(b, power(x, n))), plus(p, one)),
								power(plus(c, times(d, power(x, n))), q),
								powerOf(product(a, b, n, plus(p, one)), -1L) }),
								times(reciprocalForP, ConstraintOps.integrate(product(new Value[] {
										power(x, m),
										ConstraintOps.simplify(plus(
												times(c, plus(product(new Value[] { e, b, n, plus(p, one) }),
														times(plus(times(e, b), product(minusOne, a, f)), plus(m, one)))),
												product(new Value[] {
														d,
														plus(product(e, b, n, plus(p, one)),
																times(plus(times(e, b), product(minusOne, a, f)),
																		sum(m, times(n, q), one))),
														power(x, n) })), x),
										power(plus(a, times(b, power(x, n))), plus(p, one)),
										power(plus(c, times(d, power(x, n))), plus(q, negate(one))) }), x))),
						and(and(and(and(and(and(freeOf(list(a, b, c, d, e, f, m, n), x),
								ConstraintOps.isNonZero(plus(times(e, b), product(minusOne, a, f)))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d)))),
								ConstraintOps.areIntegers(p, q)),
								less(p, minusOne)),
								greater(q, zero))));

		// Needs integers m, n and p with 0 < n < m + 1 and p < -1. The boundary term has x^(m-n+1)
		// and both binomials raised by one, over b n (bc - ad)(p + 1). The remaining integral has
		// x^(m-n), the linear factor in x^n, (a + b x^n)^(p+1) and (c + d x^n)^q. So x's exponent
		// drops by n while p rises by one. For example, m = 3, n = 2 and p = -2 leave x^1 and (a +
		// b x^2)^-1.
		rules[7] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						power(xPattern, mPattern),
						power(plus(aPattern, times(bPattern, power(xPattern, nPattern))), pAltPattern),
						power(plus(cPattern, times(dPattern, power(xPattern, nPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						plus(product(new Value[] {
								plus(times(e, b), product(minusOne, a, f)),
								power(x, sum(m, negate(n), one)),
								power(plus(a, times(b, power(x, n))), plus(p, one)),
								power(plus(c, times(d, power(x, n))), plus(q, one)),
								powerOf(product(b, n, plus(times(b, c), product(minusOne, a, d)), plus(p, one)), -1L) }),
								product(new Value[] {
										minusOne,
										powerOf(product(new Value[] { b, n, plus(times(b, c), product(minusOne, a, d)),
												plus(p, one) }), -1L),
										ConstraintOps.integrate(product(new Value[] {
												power(x, plus(m, negate(n))),
												ConstraintOps.simplify(plus(
														product(new Value[] { c, plus(times(e, b), product(minusOne, a, f)),
																sum(m, negate(n), one) }),
														times(plus(
																product(new Value[] { d,
																		plus(times(e, b), product(minusOne, a, f)),
																		sum(new Value[] { m, times(n, q), one }) }),
																product(new Value[] { minusOne, b, n,
																		plus(times(f, c), product(minusOne, e, d)),
																		plus(p, one) })),
																power(x, n))), x),
												power(plus(a, times(b, power(x, n))), plus(p, one)),
												power(plus(c, times(d, power(x, n))), q) }), x) })),
						and(and(and(and(and(and(freeOf(list(a, b, c, d, e, f, q), x),
								ConstraintOps.isNonZero(plus(times(e, b), product(minusOne, a, f)))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d)))),
								ConstraintOps.areIntegers(m, n, p)),
								less(less(zero, n), plus(m, one))),
								less(p, minusOne))));

		// Matches x's power through mAltPattern. It requires integers m < -1, n > 0 and q > 0. The
		// boundary term is e x^(m+1) (a + b x^n)^(p+1) (c + d x^n)^q over a(m + 1), and m < -1
		// keeps m + 1 nonzero. The remaining integral raises x's exponent to m + n and lowers q by
		// one. For example, m = -2, n = 2 and q = 1 leave x^0 and (c + d x^2)^0.
		rules[8] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						power(xPattern, mAltPattern),
						power(plus(aPattern, times(bPattern, power(xPattern, nPattern))), pPattern),
						power(plus(cPattern, times(dPattern, power(xPattern, nPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						plus(product(new Value[] {
								e,
								power(x, plus(m, one)),
								power(plus(a, times(b, power(x, n))), plus(p, one)),
								power(plus(c, times(d, power(x, n))), q),
								powerOf(times(a, plus(m, one)), -1L) }),
								product(new Value[] {
										minusOne,
										powerOf(times(a, plus(m, one)), -1L),
										ConstraintOps.integrate(product(new Value[] {
												power(x, plus(m, n)),
												ConstraintOps.simplify(sum(new Value[] {
														product(new Value[] { c, plus(times(e, b), product(minusOne, a, f)),
																plus(m, one) }),
														product(new Value[] { e, n,
																plus(product(new Value[] { b, c, plus(p, one) }),
																		product(a, d, q)) }),
														product(new Value[] { d,
																plus(times(plus(times(e, b), product(minusOne, a, f)), plus(m, one)),
																		product(e, b, n, sum(p, q, one))),
																power(x, n) }) }), x),
												power(plus(a, times(b, power(x, n))), p),
												power(plus(c, times(d, power(x, n))), plus(q, negate(one))) }), x) })),
						and(and(and(and(and(and(and(freeOf(list(a, b, c, d, e, f, p), x),
								ConstraintOps.isNonZero(plus(times(e, b), product(minusOne, a, f)))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d)))),
								ConstraintOps.areIntegers(m, n, q)),
								less(m, minusOne)),
								greater(n, zero)),
								greater(q, zero))));

		// The factor 1/(b(m + n(p + q + 1) + 1)) for rules[9]. For example, m = 1, n = 2, p = -1
		// and q = 1 give 1 + 2·1 + 1 = 4, so the factor is 1/(4b).
		Value reciprocalForM = powerOf(times(b, sum(m, times(n, sum(p, q, one)), one)), -1L);
		// The -1 expression added to q to form (c + d x^n)^(q-1) in rules[9]'s remaining integral.
		Value negatedOne = negate(one);
		// Reduction on q alone for integer q > 0. The boundary term has f x^(m+1)(a+b
		// x^n)^(p+1)(c+d x^n)^q. The remaining integral keeps p and lowers q by one. The guard
		// excludes m + n(p+q+1) + 1 = 0, where reciprocalForM would have a zero denominator.
		rules[9] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						power(xPattern, mPattern),
						power(plus(aPattern, times(bPattern, power(xPattern, nPattern))), pAltPattern),
						power(plus(cPattern, times(dPattern, power(xPattern, nPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						plus(product(new Value[] {
								f,
								power(x, plus(m, one)),
								power(plus(a, times(b, power(x, n))), plus(p, one)),
								power(plus(c, times(d, power(x, n))), q),
								powerOf(times(b, sum(m, times(n, sum(p, q, one)), one)), -1L) }),
								times(reciprocalForM, ConstraintOps.integrate(product(new Value[] {
										power(x, m),
										ConstraintOps.simplify(plus(
												times(c, plus(times(plus(times(e, b), product(minusOne, a, f)), plus(m, one)),
														product(e, b, n, sum(p, q, one)))),
												times(sum(new Value[] {
														product(new Value[] { d, plus(times(e, b), product(minusOne, a, f)),
																plus(m, one) }),
														product(new Value[] { f, n, q,
																plus(times(b, c), product(minusOne, a, d)) }),
														product(e, b, d, n, sum(p, q, one)) }),
														power(x, n))), x),
										power(plus(a, times(b, power(x, n))), p),
										power(plus(c, times(d, power(x, n))), plus(q, negatedOne)) }), x))),
						and(and(and(and(and(and(freeOf(list(a, b, c, d, e, f, m, n, p), x),
								ConstraintOps.isNonZero(plus(times(e, b), product(minusOne, a, f)))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d)))),
								ConstraintOps.areIntegers(q)),
								greater(q, zero)),
								ConstraintOps.isNonZero(sum(m, times(n, sum(p, q, one)), one)))));

		// The factor 1/(a n (bc - ad)(p + 1)) shared by rules[10]'s remaining integral. The
		// guard's bc - ad nonzero test and p < -1 keep every factor in it nonzero, apart from a
		// and n, which are not tested here.
		Value reciprocalForNegativeP = powerOf(product(new Value[] { a, n,
				plus(times(b, c), product(minusOne, a, d)), plus(p, one) }), -1L);
		// Raises only p, for integer p < -1, with no condition on q. The boundary term is -(eb -
		// af) x^(m+1) times both binomials raised by one, over a n (bc - ad)(p + 1). The remaining
		// integral keeps x^m and (c + d x^n)^q and has (a + b x^n)^(p+1). Its linear factor uses m
		// + n(p + q + 2) + 1 as the coefficient of its x^n term. For example, p = -3 leaves (a + b
		// x^n)^-2.
		rules[10] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						power(xPattern, mPattern),
						power(plus(aPattern, times(bPattern, power(xPattern, nPattern))), pAltPattern),
						power(plus(cPattern, times(dPattern, power(xPattern, nPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						plus(product(new Value[] {
								minusOne,
								plus(times(e, b), product(minusOne, a, f)),
								power(x, plus(m, one)),
								power(plus(a, times(b, power(x, n))), plus(p, one)),
								power(plus(c, times(d, power(x, n))), plus(q, one)),
								powerOf(product(new Value[] { a, n, plus(times(b, c), product(minusOne, a, d)),
										plus(p, one) }), -1L) }),
								times(reciprocalForNegativeP, ConstraintOps.integrate(product(new Value[] {
										power(x, m),
										ConstraintOps.simplify(sum(new Value[] {
												product(new Value[] { c, plus(times(e, b), product(minusOne, a, f)),
														plus(m, one) }),
												product(new Value[] { e, n, plus(times(b, c), product(minusOne, a, d)),
														plus(p, one) }),
												product(new Value[] { d, plus(times(e, b), product(minusOne, a, f)),
														sum(new Value[] { m, times(n, sum(new Value[] { p, q, two })), one }),
														power(x, n) }) }), x),
										power(plus(a, times(b, power(x, n))), plus(p, one)),
										power(plus(c, times(d, power(x, n))), q) }), x))),
						and(and(and(and(and(freeOf(list(a, b, c, d, e, f, m, n, q), x),
								ConstraintOps.isNonZero(plus(times(e, b), product(minusOne, a, f)))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d)))),
								ConstraintOps.areIntegers(p)),
								less(p, minusOne))));

		// Reduction on m for integer m and n with 0 < n < m+1. The boundary term carries x^(m-n+1)
		// and both binomials raised by one, over b d (m + n(p+q+1) + 1). The remaining integral
		// lowers x's exponent to m-n and keeps p and q unchanged. The guard excludes a zero
		// m + n(p+q+1) + 1.
		rules[11] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						power(xPattern, mPattern),
						power(plus(aPattern, times(bPattern, power(xPattern, nPattern))), pPattern),
						power(plus(cPattern, times(dPattern, power(xPattern, nPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						plus(product(new Value[] {
								f,
								power(x, sum(m, negate(n), one)),
								power(plus(a, times(b, power(x, n))), plus(p, one)),
								power(plus(c, times(d, power(x, n))), plus(q, one)),
								powerOf(product(b, d, sum(m, times(n, sum(p, q, one)), one)), -1L) }),
								product(new Value[] {
										minusOne,
										powerOf(product(b, d, sum(m, times(n, sum(p, q, one)), one)), -1L),
										ConstraintOps.integrate(product(new Value[] {
												power(x, plus(m, negate(n))),
												ConstraintOps.simplify(plus(product(a, f, c, sum(m, negate(n), one)),
														times(plus(product(a, f, d, sum(m, times(n, q), one)),
																product(new Value[] { minusOne, b,
																		plus(product(minusOne, f, c, sum(m, times(n, p), one)),
																				product(e, d, sum(m, times(n, sum(p, q, one)), one))) })),
																power(x, n))), x),
												power(plus(a, times(b, power(x, n))), p),
												power(plus(c, times(d, power(x, n))), q) }), x) })),
						and(and(and(and(and(and(freeOf(list(a, b, c, d, e, f, p, q), x),
								ConstraintOps.isNonZero(plus(times(e, b), product(minusOne, a, f)))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d)))),
								ConstraintOps.areIntegers(m, n)),
								less(less(zero, n), plus(m, one))),
								ConstraintOps.isNonZero(sum(m, times(n, sum(p, q, one)), one)))));

		// The factor 1/(a c (m + 1)) for rules[12]. Because rules[12] requires m < -1, m + 1 is at
		// most -1 for the integer m it accepts, and never zero.
		Value reciprocalForNegativeM = powerOf(product(a, c, plus(m, one)), -1L);
		// Needs integers m < -1 and n > 0. The boundary term is e x^(m+1) with both binomials
		// raised by one, over a c (m + 1). The remaining integral raises x's exponent to m + n and
		// keeps p and q. In its linear factor, the middle term uses bc + ad with a plus sign. For
		// example, m = -3 and n = 1 leave x^-2 in the remaining integral.
		rules[12] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(ePattern, times(fPattern, power(xPattern, nPattern))),
						power(xPattern, mAltPattern),
						power(plus(aPattern, times(bPattern, power(xPattern, nPattern))), pPattern),
						power(plus(cPattern, times(dPattern, power(xPattern, nPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						plus(product(new Value[] {
								e,
								power(x, plus(m, one)),
								power(plus(a, times(b, power(x, n))), plus(p, one)),
								power(plus(c, times(d, power(x, n))), plus(q, one)),
								powerOf(product(a, c, plus(m, one)), -1L) }),
								times(reciprocalForNegativeM, ConstraintOps.integrate(product(new Value[] {
										power(x, plus(m, n)),
										ConstraintOps.simplify(sum(new Value[] {
												product(a, f, c, plus(m, one)),
												product(new Value[] { minusOne, e, plus(times(b, c), times(a, d)),
														sum(m, n, one) }),
												product(minusOne, e, n, plus(product(b, c, p), product(a, d, q))),
												product(minusOne, e, b, d, sum(m, times(n, sum(p, q, two)), one),
														power(x, n)) }), x),
										power(plus(a, times(b, power(x, n))), p),
										power(plus(c, times(d, power(x, n))), q) }), x))),
						and(and(and(and(and(and(freeOf(list(a, b, c, d, e, f, p, q), x),
								ConstraintOps.isNonZero(plus(times(e, b), product(minusOne, a, f)))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d)))),
								ConstraintOps.areIntegers(m, n)),
								less(m, minusOne)),
								greater(n, zero))));

		// Expands the whole product and integrates the sum, like rules[5]. Here e matches through
		// eAltPattern, and the guard sets no integer, sign or rational condition on m, n, p or q.
		// It needs only the ten symbols free of x and the three cross terms nonzero.
		rules[13] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(eAltPattern, times(fPattern, power(xPattern, nPattern))),
						power(xPattern, mPattern),
						power(plus(aPattern, times(bPattern, power(xPattern, nPattern))), pPattern),
						power(plus(cPattern, times(dPattern, power(xPattern, nPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						ConstraintOps.integrate(ConstraintOps.expandIntegrand(product(new Value[] {
								power(x, m),
								plus(e, times(f, power(x, n))),
								power(plus(a, times(b, power(x, n))), p),
								power(plus(c, times(d, power(x, n))), q) }), x), x),
						and(and(and(freeOf(list(a, b, c, d, e, f, m, n, p, q), x),
								ConstraintOps.isNonZero(plus(times(e, b), product(minusOne, a, f)))),
								ConstraintOps.isNonZero(plus(times(f, c), product(minusOne, e, d)))),
								ConstraintOps.isNonZero(plus(times(b, c), product(minusOne, a, d))))));

		// Matches u^m with binomials in v^n, w^n and z^n, where u and v must pass
		// ConstraintOps.isLinearPair and w and z must equal v. The result integrates the same
		// shape in plain x, then substitutes v for x. It multiplies by u^m over coefficient(v, x,
		// one) times v^m.
		rules[14] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(eAltPattern, times(fPattern, power(vPattern, nPattern))),
						power(uPattern, mPattern),
						power(plus(aPattern, times(bPattern, power(wPattern, nPattern))), pPattern),
						power(plus(cPattern, times(dPattern, power(zPattern, nPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						product(new Value[] {
								power(u, m),
								powerOf(times(coefficient(v, x, one), power(v, m)), -1L),
								ConstraintOps.substitute(ConstraintOps.integrate(product(new Value[] {
										power(x, m),
										plus(e, times(f, power(x, n))),
										power(plus(a, times(b, power(x, n))), p),
										power(plus(c, times(d, power(x, n))), q) }), x), x, v) }),
						and(and(and(freeOf(list(a, b, c, d, e, f, m, n, p, q), x),
								ConstraintOps.isLinearPair(u, v, x)),
								ConstraintOps.isZero(plus(v, negate(w)))),
								ConstraintOps.isZero(plus(v, negate(z))))));

		// Matches a third binomial in x^mn with mn + n = 0, so it has the form c + d x^-n, and q
		// must be an integer. Then c + d x^-n equals (d + c x^n)/x^n, and its q-th power splits
		// into (d + c x^n)^q / x^(nq). For example, n = 2 and q = 1 turn c + d x^-2 into (d + c
		// x^2)/x^2.
		rules[15] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(eAltPattern, times(fPattern, power(xPattern, nAltPattern))),
						power(plus(aPattern, times(bPattern, power(xPattern, nAltPattern))), pAltPattern),
						power(plus(cAltPattern, times(dPattern, power(xPattern, mnPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						ConstraintOps.integrate(product(new Value[] {
								plus(e, times(f, power(x, n))),
								power(plus(a, times(b, power(x, n))), p),
								power(plus(d, times(c, power(x, n))), q),
								powerOf(power(x, times(n, q)), -1L) }), x),
						and(and(freeOf(list(a, b, c, d, e, f, n, p), x),
								ConstraintOps.isZero(plus(n, mn))),
								isInteger(q))));

		// The same shape as rules[15], but for non-integer q, where the power of the quotient is
		// not split. The prefactor x^(nq) (c + d x^-n)^q / (d + c x^n)^q goes outside the integral
		// in place of that split. Inside, the integral carries (d + c x^n)^q / x^(nq) as in
		// rules[15].
		rules[16] = rule(
				ConstraintOps.integrate(product(
						plus(eAltPattern, times(fPattern, power(xPattern, nAltPattern))),
						power(plus(aPattern, times(bPattern, power(xPattern, nAltPattern))), pAltPattern),
						power(plus(cAltPattern, times(dPattern, power(xPattern, mnPattern))), qPattern)),
						xSymbolPattern),
				condition(
						product(new Value[] {
								power(x, times(n, q)),
								power(plus(c, times(d, powerOf(power(x, n), -1L))), q),
								powerOf(power(plus(d, times(c, power(x, n))), q), -1L),
								ConstraintOps.integrate(product(new Value[] {
										plus(e, times(f, power(x, n))),
										power(plus(a, times(b, power(x, n))), p),
										power(plus(d, times(c, power(x, n))), q),
										powerOf(power(x, times(n, q)), -1L) }), x) }),
						and(and(freeOf(list(a, b, c, d, e, f, n, p, q), x),
								ConstraintOps.isZero(plus(n, mn))),
								not(isInteger(q)))));

		// Adds a factor x^m to rules[15]'s case. With integer q, x^(-nq) merges into x's power,
		// giving x^(m - nq). For example, m = 1, n = 2 and q = 2 give x^-3 times (d + c x^2)^2.
		rules[17] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(eAltPattern, times(fPattern, power(xPattern, nAltPattern))),
						power(xPattern, mPattern),
						power(plus(aPattern, times(bPattern, power(xPattern, nAltPattern))), pAltPattern),
						power(plus(cAltPattern, times(dPattern, power(xPattern, mnPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						ConstraintOps.integrate(product(new Value[] {
								power(x, plus(m, product(minusOne, n, q))),
								plus(e, times(f, power(x, n))),
								power(plus(a, times(b, power(x, n))), p),
								power(plus(d, times(c, power(x, n))), q) }), x),
						and(and(freeOf(list(a, b, c, d, e, f, m, n, p), x),
								ConstraintOps.isZero(plus(n, mn))),
								isInteger(q))));

		// Adds a factor x^m to rules[16]'s non-integer q case. It uses the same outside prefactor,
		// and x^(m - nq) goes inside the integral.
		rules[18] = rule(
				ConstraintOps.integrate(product(new Value[] {
						plus(eAltPattern, times(fPattern, power(xPattern, nAltPattern))),
						power(xPattern, mPattern),
						power(plus(aPattern, times(bPattern, power(xPattern, nAltPattern))), pAltPattern),
						power(plus(cAltPattern, times(dPattern, power(xPattern, mnPattern))), qPattern) }),
						xSymbolPattern),
				condition(
						product(new Value[] {
								power(x, times(n, q)),
								power(plus(c, times(d, powerOf(power(x, n), -1L))), q),
								powerOf(power(plus(d, times(c, power(x, n))), q), -1L),
								ConstraintOps.integrate(product(
										power(x, plus(m, product(minusOne, n, q))),
										plus(e, times(f, power(x, n))),
										power(plus(a, times(b, power(x, n))), p),
										power(plus(d, times(c, power(x, n))), q)), x) }),
						and(and(freeOf(list(a, b, c, d, e, f, m, n, p, q), x),
								ConstraintOps.isZero(plus(n, mn))),
								not(isInteger(q)))));

		// The fallback for binomials z, u and v that ConstraintOps.areBinomials accepts but
		// ConstraintOps.matchesBinomial rejects. Each is rewritten by ConstraintOps.expandToSum
		// before integrating again. The guard requires u, v and z to share one
		// ConstraintOps.binomialDegree, and m, p and q to be free of x.
		rules[19] = rule(
				ConstraintOps.integrate(product(zPattern, power(uPattern, pPattern), power(vPattern, qPattern),
						power(xPattern, mPattern)), xSymbolPattern),
				condition(
						ConstraintOps.integrate(product(new Value[] {
								power(x, m),
								ConstraintOps.expandToSum(z, x),
								power(ConstraintOps.expandToSum(u, x), p),
								power(ConstraintOps.expandToSum(v, x), q) }), x),
						and(and(and(and(freeOf(list(m, p, q), x),
								ConstraintOps.areBinomials(list(z, u, v), x)),
								ConstraintOps.isZero(plus(ConstraintOps.binomialDegree(u, x),
										negate(ConstraintOps.binomialDegree(v, x))))),
								ConstraintOps.isZero(plus(ConstraintOps.binomialDegree(u, x),
										negate(ConstraintOps.binomialDegree(z, x))))),
								not(ConstraintOps.matchesBinomial(list(z, u, v), x)))));

		// Wraps all twenty rule values, in index order, into the single value that table exposes.
		table = list(rules);
	}

}
