/*
 * Builds nine expression entries, once, in a static initializer, and publishes them together
 * through the static field a; the class has no methods. Each block reads constant fields of y,
 * combines them with calls on y and k4, and ends by assigning one slot of a local nine-slot array.
 * Locals declared in the first block (x, power, offset, the coefficients) and in the eighth
 * (innerTerm, outerTerm) are reused by later blocks, so blocks can be moved only together with
 * those declarations. a is set last, from the whole array.
 */
package o.f.c.k.a;

import o.f.c.f.g0;
import o.f.c.f.y;
import app.numeric.b;
import app.numeric.d;
import app.numeric.i0;
import app.numeric.o_2;
import app.numeric.q;
import app.numeric.z;

public class h1 {

  // The nine rule entries, built once when the class loads.
  public static b a;

  static {
    // Slots 0 to 8 are filled in order, one per block, so adding an entry means enlarging this
    // array and assigning the new index before the final assignment to a.
    o_2[] rules = new o_2[9];
    z leadTerm = y.Ye;
    z leadFactor = y.eg;
    z base = y.Se;
    z leadExponent = y.Uf;
    // Every term in the first arguments for rules 0 to 6 has one shape, a factor field passed to
    // y.l4 with y.g3(base, exponentField); the rules differ only in how factor and exponent fields
    // are paired and in the outer exponent. Here the lead uses leadExponent and the sum pairs
    // first, second and third factors with their own exponents; rules 1 and 6 shift this, putting
    // firstExponent in the lead and firstFactor with leadExponent as the last term.
    b firstLead = y.R2(leadTerm, y.l4(leadFactor, y.g3(base, leadExponent)));
    o_2[] firstTerms = new o_2[3];
    z firstFactor = y.Ff;
    z firstExponent = y.Mf;
    firstTerms[0] = y.l4(firstFactor, y.g3(base, firstExponent));
    z secondFactor = y.Ef;
    z secondExponent = y.Qf;
    firstTerms[1] = y.l4(secondFactor, y.g3(base, secondExponent));
    z thirdFactor = y.Df;
    z thirdExponent = y.Tf;
    firstTerms[2] = y.l4(thirdFactor, y.g3(base, thirdExponent));
    b firstSum = y.S2(firstTerms);
    z sumExponent = y.Sf;
    // The sum is raised with y.g3 to sumExponent; rules 6 and 8 also use sumExponent, rule 1 uses
    // fixedSumExponent, and rules 2 to 5 and 7 use otherSumExponent.
    d firstIntegrand = y.l4(firstLead, y.g3(firstSum, sumExponent));
    z variable = y.Af;
    // variable (y.Af) is the second argument of k4.S1 in all nine first arguments passed to y.C1,
    // while the second arguments are built around x (y.ne) instead.
    b firstLhs = k4.S1(firstIntegrand, variable);
    o_2[] firstFactors = new o_2[3];
    i0 x = y.ne;
    i0 power = y.fe;
    i0 offset = y.ge;
    // The three firstFactors entries are passed together to y.j4, and that result goes to k4.S1
    // with x to form firstResult.
    firstFactors[0] = y.g3(x, y.l4(power, offset));
    i0 binomialConstant = y.qe;
    i0 binomialFactor = y.re;
    i0 exponent = y.de;
    // The call y.R2(exponent, y.C2(offset)) first built here recurs throughout the rest of the
    // initializer, as does the form with y.l4(scale, exponent) in place of exponent; each
    // occurrence is a separate call, so a change to one must be repeated at every copy.
    firstFactors[1] = y.R2(binomialConstant, y.l4(binomialFactor, y.g3(x, y.R2(exponent, y.C2(offset)))));
    o_2[] firstSumTerms = new o_2[3];
    i0 firstCoefficient = y.Qd;
    firstSumTerms[0] = firstCoefficient;
    i0 secondCoefficient = y.Rd;
    firstSumTerms[1] = y.l4(secondCoefficient, y.g3(x, y.R2(exponent, y.C2(offset))));
    i0 thirdCoefficient = y.Sd;
    g0 scale = y.kg;
    firstSumTerms[2] = y.l4(thirdCoefficient, y.g3(x, y.l4(scale, y.R2(exponent, y.C2(offset)))));
    firstFactors[2] = y.g3(y.S2(firstSumTerms), power);
    b firstResult = k4.S1(y.j4(firstFactors), x);
    // Conditions are left-nested chains of y.l: the y.g1 check of the listed symbols against x
    // comes first, and each further term wraps the chain built so far.
    b firstFreeCheck = y.g1(y.h2(firstCoefficient, secondCoefficient, thirdCoefficient, binomialConstant,
        binomialFactor, exponent, offset), x);
    i0 middleExponent = y.he;
    // Rules 0, 2 and 4 pair middleExponent with the unscaled exponent–offset expression and
    // upperExponent with the scaled one; rules 1, 6 and 7, whose leads use firstExponent, swap
    // these two pairings.
    b firstCondition = y.l(firstFreeCheck, k4.T5(y.R2(middleExponent, y.C2(y.R2(exponent, y.C2(offset))))));
    i0 upperExponent = y.Zd;
    // Each of the nine slots gets this same shape from y.C1: a k4.S1 expression over variable,
    // then y.Z of a result and its condition chain. Rule 0 ends its chain with y.J1(power)
    // unwrapped, while rules 2 to 5 wrap it in y.F2.
    rules[0] = y.C1(firstLhs,
        y.Z(firstResult,
        y.l(y.l(y.l(firstCondition,
        k4.T5(y.R2(upperExponent, y.C2(y.R2(y.l4(scale, exponent), y.C2(offset)))))),
        y.J1(power)), k4.J3(y.R2(exponent, y.C2(offset))))));
    b secondLead = y.R2(leadTerm, y.l4(leadFactor, y.g3(base, firstExponent)));
    o_2[] secondTerms = new o_2[3];
    secondTerms[0] = y.l4(secondFactor, y.g3(base, secondExponent));
    secondTerms[1] = y.l4(thirdFactor, y.g3(base, thirdExponent));
    secondTerms[2] = y.l4(firstFactor, y.g3(base, leadExponent));
    b secondSum = y.S2(secondTerms);
    q fixedSumExponent = y.zg;
    // fixedSumExponent is the only q-typed value in any first argument, and secondFactors[2]
    // raises secondSumTerms to the same field, so the two uses must change together.
    b secondLhs = k4.S1(y.l4(secondLead, y.g3(secondSum, fixedSumExponent)), variable);
    o_2[] secondFactors = new o_2[4];
    q fixedFactor = y.vg;
    secondFactors[0] = y.g3(x, y.l4(fixedFactor, offset));
    // The sum given to y.W3 matches the three firstSumTerms of rule 0 term for term, and it is
    // built a third time inside secondFactors[3].
    secondFactors[1] = y.W3(y.S2(firstCoefficient, y.l4(secondCoefficient, y.g3(x, y.R2(exponent, y.C2(offset)))),
        y.l4(thirdCoefficient, y.g3(x, y.l4(scale, y.R2(exponent, y.C2(offset)))))));
    o_2[] secondSumTerms = new o_2[3];
    secondSumTerms[0] = y.l4(firstCoefficient, y.g3(x, offset));
    secondSumTerms[1] = y.l4(secondCoefficient, y.g3(x, exponent));
    secondSumTerms[2] = y.l4(thirdCoefficient, y.g3(x, y.R2(y.l4(scale, exponent), y.C2(offset))));
    secondFactors[2] = y.g3(y.S2(secondSumTerms), fixedSumExponent);
    // secondFactors[3] rebuilds the y.g3(x, y.l4(fixedFactor, offset)) and y.W3 parts of entries 0
    // and 1, wraps their y.l4 in y.h3(..., -1L), combines that with the binomial, and passes it to
    // k4.S1 over x; it is the last of the four factors given to y.j4.
    secondFactors[3] = k4.S1(y.l4(y.R2(binomialConstant,
        y.l4(binomialFactor, y.g3(x, y.R2(exponent, y.C2(offset))))),
        y.h3(y.l4(y.g3(x, y.l4(fixedFactor, offset)),
        y.W3(y.S2(firstCoefficient, y.l4(secondCoefficient, y.g3(x, y.R2(exponent, y.C2(offset)))),
        y.l4(thirdCoefficient, y.g3(x, y.l4(scale, y.R2(exponent, y.C2(offset)))))))), -1L)), x);
    b secondResult = y.j4(secondFactors);
    b secondCondition = y.l(y.l(y.l(y.g1(y.h2(firstCoefficient, secondCoefficient, thirdCoefficient,
        binomialConstant, binomialFactor, exponent, offset), x),
        k4.T5(y.R2(upperExponent, y.C2(y.R2(exponent, y.C2(offset)))))),
        k4.T5(y.R2(middleExponent, y.C2(y.R2(y.l4(scale, exponent), y.C2(offset)))))),
        k4.J3(y.R2(exponent, y.C2(offset))));
    g0 offsetConstant = y.lg;
    // Only this rule's condition adds k4.T5 terms built from offsetConstant and from y.R2(offset,
    // y.C2(scale)), on top of the four checks in secondCondition.
    rules[1] = y.C1(secondLhs,
        y.Z(secondResult,
        y.l(y.l(secondCondition, k4.T5(y.R2(exponent, y.C2(offsetConstant)))),
        k4.T5(y.R2(offset, y.C2(scale))))));
    // Rules 2 and 4 have the same first-argument shape: leadExponent in the lead, the first,
    // second and third pairs in the sum, and otherSumExponent outside. Their conditions differ in
    // the last check on power, y.r1(power, limit) here and y.Z1(power, signFactor) in rule 4.
    b thirdLead = y.R2(leadTerm, y.l4(leadFactor, y.g3(base, leadExponent)));
    o_2[] thirdTerms = new o_2[3];
    thirdTerms[0] = y.l4(firstFactor, y.g3(base, firstExponent));
    thirdTerms[1] = y.l4(secondFactor, y.g3(base, secondExponent));
    thirdTerms[2] = y.l4(thirdFactor, y.g3(base, thirdExponent));
    b thirdSum = y.S2(thirdTerms);
    z otherSumExponent = y.Ke;
    b thirdLhs = k4.S1(y.l4(thirdLead, y.g3(thirdSum, otherSumExponent)), variable);
    o_2[] thirdFactors = new o_2[4];
    // The four thirdFactors entries, x, the three-term middle sum, the coefficient sum raised to
    // power, and a y.h3(..., -1L) term, are passed to y.j4 as thirdProduct.
    thirdFactors[0] = x;
    o_2[] thirdMiddleTerms = new o_2[3];
    thirdMiddleTerms[0] = y.j4(secondCoefficient, binomialFactor, y.R2(exponent, y.C2(offset)), power);
    o_2[] thirdMiddleFactors = new o_2[3];
    thirdMiddleFactors[0] = binomialConstant;
    thirdMiddleFactors[1] = thirdCoefficient;
    o_2[] thirdInnerTerms = new o_2[3];
    // This three-term sum, y.l4(power, offset), the exponent–offset expression times
    // y.R2(y.l4(scale, power), increment), and increment, is rebuilt inline many times in rules 2
    // to 4, and again as the final k4.d3 check of rule 2; every copy must be edited together.
    thirdInnerTerms[0] = y.l4(power, offset);
    b thirdShiftedExponent = y.R2(exponent, y.C2(offset));
    d thirdScaledPower = y.l4(scale, power);
    g0 increment = y.jg;
    thirdInnerTerms[1] = y.l4(thirdShiftedExponent, y.R2(thirdScaledPower, increment));
    thirdInnerTerms[2] = increment;
    thirdMiddleFactors[2] = y.S2(thirdInnerTerms);
    thirdMiddleTerms[1] = y.j4(thirdMiddleFactors);
    thirdMiddleTerms[2] = y.j4(binomialFactor, thirdCoefficient,
        y.R2(y.l4(power, y.R2(y.l4(scale, exponent), y.C2(offset))), increment),
        y.g3(x, y.R2(exponent, y.C2(offset))));
    thirdFactors[1] = y.S2(thirdMiddleTerms);
    thirdFactors[2] = y.g3(y.S2(y.l4(firstCoefficient, y.g3(x, offset)),
        y.l4(secondCoefficient, y.g3(x, exponent)),
        y.l4(thirdCoefficient, y.g3(x, y.R2(y.l4(scale, exponent), y.C2(offset))))), power);
    // thirdFactors[3] and thirdTailFactors[2] come from identical but separate call chains; they
    // stay equal only if both are changed together.
    thirdFactors[3] = y.h3(y.j4(thirdCoefficient,
        y.R2(y.l4(power, y.R2(y.l4(scale, exponent), y.C2(offset))), increment),
        y.S2(y.l4(power, offset),
        y.l4(y.R2(exponent, y.C2(offset)), y.R2(y.l4(scale, power), increment)), increment)), -1L);
    b thirdProduct = y.j4(thirdFactors);
    o_2[] thirdTailFactors = new o_2[4];
    thirdTailFactors[0] = y.R2(exponent, y.C2(offset));
    thirdTailFactors[1] = power;
    thirdTailFactors[2] = y.h3(y.j4(thirdCoefficient,
        y.R2(y.l4(power, y.R2(y.l4(scale, exponent), y.C2(offset))), increment),
        y.S2(y.l4(power, offset),
        y.l4(y.R2(exponent, y.C2(offset)), y.R2(y.l4(scale, power), increment)), increment)), -1L);
    o_2[] thirdIntegrandFactors = new o_2[3];
    thirdIntegrandFactors[0] = y.g3(x, offset);
    o_2[] thirdCombinedTerms = new o_2[3];
    // Of the three thirdCombinedTerms entries, the first two are y.j4 products of coefficients and
    // a bracketed sum, and the third is a three-term y.S2 joined by y.l4 to y.g3(x,
    // exponent–offset).
    thirdCombinedTerms[0] = y.j4(scale, firstCoefficient, binomialConstant, thirdCoefficient,
        y.S2(y.l4(power, offset),
        y.l4(y.R2(exponent, y.C2(offset)), y.R2(y.l4(scale, power), increment)), increment));
    o_2[] thirdSignedFactors = new o_2[5];
    // signFactor (y.nh) is reused in rule 2's nonzero check and in rules 4 and 5, both as a factor
    // and in their closing y.Z1(power, signFactor) check.
    g0 signFactor = y.nh;
    thirdSignedFactors[0] = signFactor;
    thirdSignedFactors[1] = firstCoefficient;
    thirdSignedFactors[2] = secondCoefficient;
    thirdSignedFactors[3] = binomialFactor;
    thirdSignedFactors[4] = y.R2(y.l4(power, offset), increment);
    thirdCombinedTerms[1] = y.j4(thirdSignedFactors);
    thirdCombinedTerms[2] = y.l4(y.S2(y.j4(scale, firstCoefficient, binomialFactor, thirdCoefficient,
        y.R2(y.l4(power, y.R2(y.l4(scale, exponent), y.C2(offset))), increment)),
        y.j4(binomialConstant, secondCoefficient, thirdCoefficient,
        y.S2(y.l4(power, offset),
        y.l4(y.R2(exponent, y.C2(offset)), y.R2(y.l4(scale, power), increment)), increment)),
        y.j4(signFactor, y.V3(secondCoefficient), binomialFactor,
        y.S2(y.l4(power, offset), y.l4(y.R2(exponent, y.C2(offset)), power), increment))),
        y.g3(x, y.R2(exponent, y.C2(offset))));
    thirdIntegrandFactors[1] = y.S2(thirdCombinedTerms);
    o_2[] thirdPowerTerms = new o_2[3];
    thirdPowerTerms[0] = y.l4(firstCoefficient, y.g3(x, offset));
    thirdPowerTerms[1] = y.l4(secondCoefficient, y.g3(x, exponent));
    thirdPowerTerms[2] = y.l4(thirdCoefficient, y.g3(x, y.R2(y.l4(scale, exponent), y.C2(offset))));
    // Here the coefficient sum is raised to y.R2(power, y.C2(increment)), while thirdFactors[2]
    // raises the same sum to power itself.
    thirdIntegrandFactors[2] = y.g3(y.S2(thirdPowerTerms), y.R2(power, y.C2(increment)));
    // Wrapping the integrand factors in k4.S1 over x means thirdResult, y.R2 of thirdProduct and
    // the tail product, itself contains a k4.S1 expression.
    thirdTailFactors[3] = k4.S1(y.j4(thirdIntegrandFactors), x);
    b thirdResult = y.R2(thirdProduct, y.j4(thirdTailFactors));
    b thirdFreeCondition = y.l(y.l(y.l(y.g1(y.h2(firstCoefficient, secondCoefficient, thirdCoefficient,
        binomialConstant, binomialFactor, exponent, offset), x),
        k4.T5(y.R2(middleExponent, y.C2(y.R2(exponent, y.C2(offset)))))),
        k4.T5(y.R2(upperExponent, y.C2(y.R2(y.l4(scale, exponent), y.C2(offset)))))),
        y.F2(y.J1(power)));
    b thirdSecondTerm = y.V3(secondCoefficient);
    o_2[] thirdNonzeroFactors = new o_2[4];
    thirdNonzeroFactors[0] = signFactor;
    g0 extraFactor = y.mg;
    thirdNonzeroFactors[1] = extraFactor;
    thirdNonzeroFactors[2] = firstCoefficient;
    thirdNonzeroFactors[3] = thirdCoefficient;
    // The k4.d3 term on y.V3(secondCoefficient) and the signFactor, extraFactor product recurs in
    // rule 4, both as a condition and inside fifthInverseFactors[3]; k4.q4(power) is added in
    // rules 2 to 5.
    b thirdPartialCondition = y.l(y.l(thirdFreeCondition,
        k4.d3(y.R2(thirdSecondTerm, y.j4(thirdNonzeroFactors)))), k4.q4(power));
    g0 limit = y.ig;
    // limit (y.ig) is used only in rules 2 and 3, each time through y.r1 with power.
    b thirdCondition = y.l(y.l(thirdPartialCondition, y.r1(power, limit)),
        k4.d3(y.R2(y.l4(power, y.R2(y.l4(scale, exponent), y.C2(offset))), increment)));
    o_2[] thirdFinalTerms = new o_2[3];
    thirdFinalTerms[0] = y.l4(power, offset);
    thirdFinalTerms[1] = y.l4(y.R2(exponent, y.C2(offset)), y.R2(y.l4(scale, power), increment));
    thirdFinalTerms[2] = increment;
    rules[2] = y.C1(thirdLhs, y.Z(thirdResult, y.l(thirdCondition, k4.d3(y.S2(thirdFinalTerms)))));
    // Rules 3 and 5 share this first argument, a y.R2 of only the first and third pairs with no
    // second term; their results leave out secondCoefficient, and their y.g1 lists leave out
    // secondCoefficient and exponent.
    b fourthLhs = k4.S1(y.l4(y.R2(leadTerm, y.l4(leadFactor, y.g3(base, leadExponent))),
        y.g3(y.R2(y.l4(firstFactor, y.g3(base, firstExponent)),
        y.l4(thirdFactor, y.g3(base, thirdExponent))), otherSumExponent)), variable);
    // fourthGuard and sixthGuard are built identically and become the first argument of y.A2
    // nested inside the outer y.Z.
    b fourthGuard = y.h2(y.J3(exponent, y.R2(offset, middleExponent)));
    o_2[] fourthFactors = new o_2[4];
    fourthFactors[0] = x;
    o_2[] fourthInnerTerms = new o_2[3];
    fourthInnerTerms[0] = y.l4(power, offset);
    fourthInnerTerms[1] = y.l4(y.R2(exponent, y.C2(offset)), y.R2(y.l4(scale, power), increment));
    fourthInnerTerms[2] = increment;
    d fourthScaledSum = y.l4(binomialConstant, y.S2(fourthInnerTerms));
    o_2[] fourthTailFactors = new o_2[3];
    fourthTailFactors[0] = binomialFactor;
    fourthTailFactors[1] = y.R2(y.l4(power, y.R2(y.l4(scale, exponent), y.C2(offset))), increment);
    fourthTailFactors[2] = y.g3(x, y.R2(exponent, y.C2(offset)));
    fourthFactors[1] = y.R2(fourthScaledSum, y.j4(fourthTailFactors));
    fourthFactors[2] = y.g3(y.R2(y.l4(firstCoefficient, y.g3(x, offset)),
        y.l4(thirdCoefficient, y.g3(x, y.R2(y.l4(scale, exponent), y.C2(offset))))), power);
    fourthFactors[3] = y.h3(y.l4(y.R2(y.l4(power,
        y.R2(y.l4(scale, exponent), y.C2(offset))), increment),
        y.S2(y.l4(power, offset),
        y.l4(y.R2(exponent, y.C2(offset)), y.R2(y.l4(scale, power), increment)), increment)), -1L);
    b fourthProduct = y.j4(fourthFactors);
    o_2[] fourthSecondFactors = new o_2[4];
    fourthSecondFactors[0] = y.R2(exponent, y.C2(offset));
    fourthSecondFactors[1] = power;
    fourthSecondFactors[2] = y.h3(y.l4(y.R2(y.l4(power,
        y.R2(y.l4(scale, exponent), y.C2(offset))), increment),
        y.S2(y.l4(power, offset),
        y.l4(y.R2(exponent, y.C2(offset)), y.R2(y.l4(scale, power), increment)), increment)), -1L);
    fourthSecondFactors[3] = k4.S1(y.j4(y.g3(x, offset),
        y.R2(y.j4(scale, firstCoefficient, binomialConstant,
        y.S2(y.l4(power, offset),
        y.l4(y.R2(exponent, y.C2(offset)), y.R2(y.l4(scale, power), increment)), increment)),
        y.j4(scale, firstCoefficient, binomialFactor,
        y.R2(y.l4(power, y.R2(y.l4(scale, exponent), y.C2(offset))), increment),
        y.g3(x, y.R2(exponent, y.C2(offset))))),
        y.g3(y.R2(y.l4(firstCoefficient, y.g3(x, offset)),
        y.l4(thirdCoefficient, y.g3(x, y.R2(y.l4(scale, exponent), y.C2(offset))))),
        y.R2(power, y.C2(increment)))), x);
    // Rules 3 and 5 hold two condition levels: the inner y.Z, under y.A2 with the guard, carries
    // the k4.T5 and k4.d3 checks, and the outer y.Z carries the y.g1, y.F2(y.J1), k4.q4 and
    // power-limit checks.
    rules[3] = y.C1(fourthLhs,
        y.Z(y.A2(fourthGuard,
        y.Z(y.R2(fourthProduct, y.j4(fourthSecondFactors)),
        y.l(y.l(k4.T5(y.R2(upperExponent,
        y.C2(y.R2(y.l4(scale, exponent), y.C2(offset))))),
        k4.d3(y.R2(y.l4(power, y.R2(y.l4(scale, exponent), y.C2(offset))), increment))),
        k4.d3(y.S2(y.l4(power, offset),
        y.l4(y.R2(exponent, y.C2(offset)), y.R2(y.l4(scale, power), increment)), increment))))),
        y.l(y.l(y.l(y.g1(y.h2(firstCoefficient, thirdCoefficient, binomialConstant, binomialFactor, offset), x),
        y.F2(y.J1(power))), k4.q4(power)), y.r1(power, limit))));
    b fifthLhs = k4.S1(y.l4(y.R2(leadTerm, y.l4(leadFactor, y.g3(base, leadExponent))),
        y.g3(y.S2(y.l4(firstFactor, y.g3(base, firstExponent)),
        y.l4(secondFactor, y.g3(base, secondExponent)), y.l4(thirdFactor, y.g3(base, thirdExponent))),
        otherSumExponent)), variable);
    o_2[] fifthFactors = new o_2[5];
    fifthFactors[0] = signFactor;
    // The five fifthFactors entries go to y.j4 as fifthProduct; the last, y.h3 of
    // fifthInverseFactors with -1L, is built separately again as fifthInverse.
    fifthFactors[1] = y.g3(x, y.R2(y.C2(offset), increment));
    o_2[] fifthSumTerms = new o_2[4];
    fifthSumTerms[0] = y.l4(binomialConstant, y.V3(secondCoefficient));
    fifthSumTerms[1] = y.j4(signFactor, firstCoefficient, secondCoefficient, binomialFactor);
    fifthSumTerms[2] = y.j4(signFactor, scale, firstCoefficient, binomialConstant, thirdCoefficient);
    o_2[] fifthTailFactors = new o_2[3];
    fifthTailFactors[0] = y.R2(y.l4(binomialConstant, secondCoefficient),
        y.j4(signFactor, scale, firstCoefficient, binomialFactor));
    fifthTailFactors[1] = thirdCoefficient;
    fifthTailFactors[2] = y.g3(x, y.R2(exponent, y.C2(offset)));
    fifthSumTerms[3] = y.j4(fifthTailFactors);
    fifthFactors[2] = y.S2(fifthSumTerms);
    fifthFactors[3] = y.g3(y.S2(y.l4(firstCoefficient, y.g3(x, offset)),
        y.l4(secondCoefficient, y.g3(x, exponent)),
        y.l4(thirdCoefficient, y.g3(x, y.R2(y.l4(scale, exponent), y.C2(offset))))),
        y.R2(power, increment));
    o_2[] fifthInverseFactors = new o_2[4];
    fifthInverseFactors[0] = firstCoefficient;
    fifthInverseFactors[1] = y.R2(exponent, y.C2(offset));
    fifthInverseFactors[2] = y.R2(power, increment);
    fifthInverseFactors[3] = y.R2(y.V3(secondCoefficient),
        y.j4(signFactor, extraFactor, firstCoefficient, thirdCoefficient));
    fifthFactors[4] = y.h3(y.j4(fifthInverseFactors), -1L);
    b fifthProduct = y.j4(fifthFactors);
    // fifthInverse joins, through y.l4, the k4.S1 integrand expression, and y.R2 adds that to
    // fifthProduct to form rule 4's result.
    o_2 fifthInverse = y.h3(y.j4(firstCoefficient, y.R2(exponent, y.C2(offset)), y.R2(power, increment),
        y.R2(y.V3(secondCoefficient), y.j4(signFactor, extraFactor, firstCoefficient, thirdCoefficient))), -1L);
    o_2[] fifthIntegrandFactors = new o_2[3];
    fifthIntegrandFactors[0] = y.g3(x, y.C2(offset));
    o_2[] fifthCombinedTerms = new o_2[4];
    fifthCombinedTerms[0] = y.j4(binomialConstant, y.V3(secondCoefficient),
        y.S2(y.l4(power, offset),
        y.l4(y.R2(exponent, y.C2(offset)), y.R2(power, increment)), increment));
    fifthCombinedTerms[1] = y.j4(signFactor, firstCoefficient, secondCoefficient, binomialFactor,
        y.R2(y.l4(power, offset), increment));
    fifthCombinedTerms[2] = y.j4(signFactor, scale, firstCoefficient, binomialConstant, thirdCoefficient,
        y.S2(y.l4(power, offset),
        y.j4(scale, y.R2(exponent, y.C2(offset)), y.R2(power, increment)), increment));
    o_2[] fifthLastFactors = new o_2[4];
    o_2[] fifthInnerTerms = new o_2[3];
    fifthInnerTerms[0] = y.l4(power, offset);
    fifthInnerTerms[1] = y.l4(y.R2(exponent, y.C2(offset)), y.R2(y.l4(scale, power), offsetConstant));
    fifthInnerTerms[2] = increment;
    fifthLastFactors[0] = y.S2(fifthInnerTerms);
    fifthLastFactors[1] = y.R2(y.l4(binomialConstant, secondCoefficient),
        y.j4(signFactor, scale, firstCoefficient, binomialFactor));
    fifthLastFactors[2] = thirdCoefficient;
    fifthLastFactors[3] = y.g3(x, y.R2(exponent, y.C2(offset)));
    fifthCombinedTerms[3] = y.j4(fifthLastFactors);
    fifthIntegrandFactors[1] = y.S2(fifthCombinedTerms);
    o_2[] fifthPowerTerms = new o_2[3];
    fifthPowerTerms[0] = y.l4(firstCoefficient, y.g3(x, offset));
    fifthPowerTerms[1] = y.l4(secondCoefficient, y.g3(x, exponent));
    fifthPowerTerms[2] = y.l4(thirdCoefficient, y.g3(x, y.R2(y.l4(scale, exponent), y.C2(offset))));
    fifthIntegrandFactors[2] = y.g3(y.S2(fifthPowerTerms), y.R2(power, increment));
    // Seven checks chained by y.l: the y.g1 list, two k4.T5 terms, y.F2(y.J1(power)), the k4.d3
    // nonzero term, k4.q4(power) and y.Z1(power, signFactor).
    rules[4] = y.C1(fifthLhs,
        y.Z(y.R2(fifthProduct, y.l4(fifthInverse, k4.S1(y.j4(fifthIntegrandFactors), x))),
        y.l(y.l(y.l(y.l(y.l(y.l(y.g1(y.h2(firstCoefficient, secondCoefficient,
        thirdCoefficient, binomialConstant, binomialFactor, exponent, offset), x),
        k4.T5(y.R2(middleExponent, y.C2(y.R2(exponent, y.C2(offset)))))),
        k4.T5(y.R2(upperExponent, y.C2(y.R2(y.l4(scale, exponent), y.C2(offset)))))),
        y.F2(y.J1(power))),
        k4.d3(y.R2(y.V3(secondCoefficient), y.j4(signFactor, extraFactor, firstCoefficient, thirdCoefficient)))),
        k4.q4(power)), y.Z1(power, signFactor))));
    b sixthLhs = k4.S1(y.l4(y.R2(leadTerm, y.l4(leadFactor, y.g3(base, leadExponent))),
        y.g3(y.R2(y.l4(firstFactor, y.g3(base, firstExponent)),
        y.l4(thirdFactor, y.g3(base, thirdExponent))), otherSumExponent)), variable);
    b sixthGuard = y.h2(y.J3(exponent, y.R2(offset, middleExponent)));
    o_2[] sixthFactors = new o_2[5];
    sixthFactors[0] = signFactor;
    sixthFactors[1] = y.g3(x, y.R2(y.C2(offset), increment));
    sixthFactors[2] = y.R2(y.j4(firstCoefficient, binomialConstant, thirdCoefficient),
        y.j4(firstCoefficient, binomialFactor, thirdCoefficient, y.g3(x, y.R2(exponent, y.C2(offset)))));
    sixthFactors[3] = y.g3(y.R2(y.l4(firstCoefficient, y.g3(x, offset)),
        y.l4(thirdCoefficient, y.g3(x, y.R2(y.l4(scale, exponent), y.C2(offset))))),
        y.R2(power, increment));
    // sixthFactors[4] and sixthInverse come from the same separate call chain, as in rule 4, so
    // they must be edited together.
    sixthFactors[4] = y.h3(y.j4(firstCoefficient, y.R2(exponent, y.C2(offset)), y.R2(power, increment), scale,
        firstCoefficient, thirdCoefficient), -1L);
    b sixthProduct = y.j4(sixthFactors);
    o_2 sixthInverse = y.h3(y.j4(firstCoefficient, y.R2(exponent, y.C2(offset)), y.R2(power, increment), scale,
        firstCoefficient, thirdCoefficient), -1L);
    o_2[] sixthIntegrandFactors = new o_2[3];
    sixthIntegrandFactors[0] = y.g3(x, y.C2(offset));
    b sixthFirstProduct = y.j4(firstCoefficient, binomialConstant, thirdCoefficient,
        y.S2(y.l4(power, offset),
        y.j4(scale, y.R2(exponent, y.C2(offset)), y.R2(power, increment)), increment));
    o_2[] sixthSecondFactors = new o_2[5];
    sixthSecondFactors[0] = firstCoefficient;
    sixthSecondFactors[1] = binomialFactor;
    sixthSecondFactors[2] = thirdCoefficient;
    o_2[] sixthInnerTerms = new o_2[3];
    sixthInnerTerms[0] = y.l4(power, offset);
    sixthInnerTerms[1] = y.l4(y.R2(exponent, y.C2(offset)), y.R2(y.l4(scale, power), offsetConstant));
    sixthInnerTerms[2] = increment;
    sixthSecondFactors[3] = y.S2(sixthInnerTerms);
    sixthSecondFactors[4] = y.g3(x, y.R2(exponent, y.C2(offset)));
    sixthIntegrandFactors[1] = y.R2(sixthFirstProduct, y.j4(sixthSecondFactors));
    sixthIntegrandFactors[2] = y.g3(y.R2(y.l4(firstCoefficient, y.g3(x, offset)),
        y.l4(thirdCoefficient, y.g3(x, y.R2(y.l4(scale, exponent), y.C2(offset))))),
        y.R2(power, increment));
    // Same nesting as rule 3, but the inner y.Z holds a single k4.T5 check, and the outer chain
    // closes with y.Z1(power, signFactor) instead of y.r1(power, limit).
    rules[5] = y.C1(sixthLhs,
        y.Z(y.A2(sixthGuard,
        y.Z(y.R2(sixthProduct, y.l4(sixthInverse, k4.S1(y.j4(sixthIntegrandFactors), x))),
        k4.T5(y.R2(upperExponent, y.C2(y.R2(y.l4(scale, exponent), y.C2(offset))))))),
        y.l(y.l(y.l(y.g1(y.h2(firstCoefficient, thirdCoefficient, binomialConstant, binomialFactor, offset), x),
        y.F2(y.J1(power))), k4.q4(power)), y.Z1(power, signFactor))));
    b seventhLead = y.R2(leadTerm, y.l4(leadFactor, y.g3(base, firstExponent)));
    o_2[] seventhTerms = new o_2[3];
    seventhTerms[0] = y.l4(secondFactor, y.g3(base, secondExponent));
    seventhTerms[1] = y.l4(thirdFactor, y.g3(base, thirdExponent));
    seventhTerms[2] = y.l4(firstFactor, y.g3(base, leadExponent));
    // Rule 6 reuses the rotated pairing of rule 1 but takes sumExponent as the outer exponent.
    b seventhLhs = k4.S1(y.l4(seventhLead, y.g3(y.S2(seventhTerms), sumExponent)), variable);
    b seventhBinomial = y.R2(binomialConstant, y.l4(binomialFactor, y.g3(x, y.R2(exponent, y.C2(offset)))));
    o_2[] seventhSumTerms = new o_2[3];
    seventhSumTerms[0] = y.l4(firstCoefficient, y.g3(x, offset));
    seventhSumTerms[1] = y.l4(secondCoefficient, y.g3(x, exponent));
    seventhSumTerms[2] = y.l4(thirdCoefficient, y.g3(x, y.R2(y.l4(scale, exponent), y.C2(offset))));
    // The result passes the binomial-times-sum product to y.K1 with x; this y.g1 list is the first
    // to include power, giving eight symbols, and only two k4.T5 checks follow.
    rules[6] = y.C1(seventhLhs,
        y.Z(y.K1(y.l4(seventhBinomial, y.g3(y.S2(seventhSumTerms), power)), x),
        y.l(y.l(y.g1(y.h2(firstCoefficient, secondCoefficient, thirdCoefficient, binomialConstant,
        binomialFactor, exponent, power, offset), x),
        k4.T5(y.R2(upperExponent, y.C2(y.R2(exponent, y.C2(offset)))))),
        k4.T5(y.R2(middleExponent, y.C2(y.R2(y.l4(scale, exponent), y.C2(offset))))))));
    z leadBase = y.Pe;
    // Unlike rules 0 to 6, each term here uses its own base field (y.Pe, y.Qe, y.Re, y.Ue) rather
    // than the shared base, and the sum lists the third pair first.
    b eighthLead = y.R2(leadTerm, y.l4(leadFactor, y.g3(leadBase, firstExponent)));
    o_2[] eighthTerms = new o_2[3];
    eighthTerms[0] = y.l4(thirdFactor, y.g3(y.Qe, thirdExponent));
    eighthTerms[1] = y.l4(secondFactor, y.g3(y.Re, secondExponent));
    z lastBase = y.Ue;
    eighthTerms[2] = y.l4(firstFactor, y.g3(lastBase, leadExponent));
    b eighthLhs = k4.S1(y.l4(eighthLead, y.g3(y.S2(eighthTerms), otherSumExponent)), variable);
    i0 innerTerm = y.ke;
    // innerTerm and outerTerm, declared in this block, are also used by rule 8, so rule 8 must
    // stay after this block.
    o_2 eighthInverse = y.h3(y.V(innerTerm, x, increment), -1L);
    b eighthBinomial = y.R2(binomialConstant, y.l4(binomialFactor, y.g3(x, y.R2(exponent, y.C2(offset)))));
    o_2[] eighthSumTerms = new o_2[3];
    eighthSumTerms[0] = y.l4(firstCoefficient, y.g3(x, offset));
    eighthSumTerms[1] = y.l4(secondCoefficient, y.g3(x, exponent));
    eighthSumTerms[2] = y.l4(thirdCoefficient, y.g3(x, y.R2(y.l4(scale, exponent), y.C2(offset))));
    // The inner product repeats rule 6's y.K1 argument exactly; here it goes to k4.S1 over x, then
    // to k4.g5 with x and innerTerm, and is joined by y.l4 to eighthInverse.
    d eighthResult = y.l4(eighthInverse,
        k4.g5(k4.S1(y.l4(eighthBinomial, y.g3(y.S2(eighthSumTerms), power)), x), x, innerTerm));
    // To rule 6's y.g1 list and k4.T5 pair this adds two k4.T5 checks of innerTerm against y.le
    // and y.me.
    b eighthFreeCondition = y.l(y.l(y.l(y.l(y.g1(y.h2(firstCoefficient, secondCoefficient, thirdCoefficient,
        binomialConstant, binomialFactor, exponent, power, offset), x),
        k4.T5(y.R2(upperExponent, y.C2(y.R2(exponent, y.C2(offset)))))),
        k4.T5(y.R2(middleExponent, y.C2(y.R2(y.l4(scale, exponent), y.C2(offset)))))),
        k4.T5(y.R2(innerTerm, y.C2(y.le)))),
        k4.T5(y.R2(innerTerm, y.C2(y.me))));
    i0 outerTerm = y.pe;
    // The chain then adds innerTerm against outerTerm, k4.u2(innerTerm, x), and a k4.d3 check on
    // innerTerm and x.
    rules[7] = y.C1(eighthLhs,
        y.Z(eighthResult,
        y.l(y.l(y.l(eighthFreeCondition, k4.T5(y.R2(innerTerm, y.C2(outerTerm)))), k4.u2(innerTerm, x)),
        k4.d3(y.R2(innerTerm, y.C2(x))))));
    // The last entry's first argument reuses only lastBase and leadBase from rule 7 with
    // sumExponent; its result and conditions apply k4 calls (Y, l, B1, j, z1, k, A1) to outerTerm
    // and innerTerm with x, and y.g1(power, x) stands in for the longer lists of earlier rules.
    rules[8] = y.C1(k4.S1(y.l4(lastBase, y.g3(leadBase, sumExponent)), variable),
        y.Z(k4.S1(y.l4(k4.Y(outerTerm, x), y.g3(k4.Y(innerTerm, x), power)), x),
        y.l(y.l(y.l(y.l(y.g1(power, x), k4.l(outerTerm, x)), k4.B1(innerTerm, x)),
        k4.T5(y.R2(k4.j(outerTerm, x), y.C2(k4.z1(innerTerm, x))))),
        y.F2(y.l(k4.k(outerTerm, x), k4.A1(innerTerm, x))))));
    // a stays null until this point, since the static block assigns it only after all nine slots
    // are set, and it receives y.h2 applied to the whole array.
    a = y.h2(rules);
  }

}
