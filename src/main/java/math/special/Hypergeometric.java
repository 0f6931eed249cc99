/*
 * Evaluates Kummer's confluent function 1F1(a;b;z) for real a, b and z through one recursive
 * method. After quick exits for a = 0 and a = b, it applies the Kummer transformation when |b-a| <
 * |a| and sums the power series for moderate parameters. Otherwise it shifts a, b or both by an
 * integer count, gets two neighbouring seed values by calling itself, and steps back to the
 * requested parameters with a three-term recurrence. Steps that the code labels unstable are
 * reported as LOGGER warnings.
 */
package math.special;

import math.util.FormatStrings;
import math.util.Precision;

/**
 * The confluent hypergeometric function 1F1(a;b;z) (Kummer's function M(a,b,z))
 *
 */
public class Hypergeometric extends SpecialBase {

   /**
    * Display name for messages: the result of FormatStrings.symbol(1) placed on each side of an F.
    */
   public final static String hypergeometricName = String.format("%sF%s", FormatStrings.symbol(1), FormatStrings.symbol(1));
   public final static String nonPositiveIntegerMessage = "b=%.0f none positiv integer for " + hypergeometricName;

   /**
    * Kummer's function M(a,b,z) = 1F1(a;b;z).
    *
    * @param a numerator parameter
    * @param b denominator parameter, no non-positive integer
    * @param z argument
    * @return 1F1(a;b;z)
    */
   public static double hypergeometric2F1(double a, double b, double z) {
      double sum = 0.0;
      double result;
      // The series divides by b+n, which reaches zero at n = -b for such b, so these values are
      // refused before any work.
      if (b <= 0.0 && Precision.isInteger(b)) {
         throw new IllegalArgumentException(String.format(nonPositiveIntegerMessage, b));
      }
      // Every term after the first carries the factor a, so the sum is exactly 1.
      if (a == 0.0) {
         return 1.0;
      }
      // With a equal to b each term reduces to z^n/n!, which sums to exp(z).
      if (a == b) {
         return Math.exp(z);
      }
      double absa = Math.abs(a);
      double absb = Math.abs(b);
      double c = b - a;
      double absc = Math.abs(c);
      /* Kummer transformation 1F1(a;b;z) = exp(z) 1F1(b-a;b;-z) */
      if (absc < absa) {
         // The call cannot transform back, because the new |b-a| equals the old |a|, which is not
         // below the new |a|. Example: a=10 and b=12 give c=2 and exp(z)*1F1(2;12;-z).
         return Math.exp(z) * hypergeometric2F1(c, b, -z);
      }
      // The series is used when |b-a| is an integer, or when |a| is at most 25 and either |b| is
      // at most 28 or b is not negative.
      if (Precision.isInteger(absc) || !(absa > 25.0) && (!((absb - 3.0) > 25.0) || !(b < 0.0))) {
         /* power series */
         if (b < 1.0) {
            // For b below 1 the partial sum is kept as one fraction over the running denominator
            // (b)_n n!.
            double numerator = 1.0;
            double denominator = 1.0;
            double previous = Double.MAX_VALUE;
            double beforePrevious = 0.0;
            int n = 0;
            while (true) {
               // Numerator of the next term, (a)_(n+1) z^(n+1).
               double nextNumerator = (a + n) * numerator * z;
               double bn = b + n;
               n++;
               // Rescales the sum to the new denominator and adds the current term. For n=1 this
               // gives sum = b and denominator = b, which is the leading 1.
               sum = (sum + numerator) * bn * n;
               denominator = denominator * bn * n;
               result = (sum + nextNumerator) / denominator;
               // Both the newest pair and the preceding pair of partial sums must pass, with
               // tolerance 5e-14 and limit 200.
               if (Precision.checkConvergence(result, previous, 5e-14, n, 200)
                     && Precision.checkConvergence(previous, beforePrevious, 5e-14, n, 200)) {
                  return result;
               }
               beforePrevious = previous;
               previous = result;
               numerator = nextNumerator;
            }
         }
         // Each term comes from the last as term * (a/b) z / n, with a and b raised after every
         // step. For a=1, b=2 and z=1 the terms are 1, 0.5 and 1/6.
         double partial = 1.0;
         double previous = 0.0;
         int n = 0;
         double term = 1.0;
         while (true) {
            double nextA = a + 1.0;
            double nextB = b + 1.0;
            double ratio = a / b * z;
            n++;
            term *= ratio / n;
            result = partial + term;
            if (Precision.checkConvergence(result, partial, 5e-14, n, 200)
                  && Precision.checkConvergence(partial, previous, 5e-14, n, 200)) {
               return result;
            }
            previous = partial;
            b = nextB;
            partial = result;
            a = nextA;
         }
      }
      /* recurrences starting from shifted parameters */
      final int intA = (int) Math.floor(a);
      // fB = b - intB lies in [2,3) and fA = a - floor(a) lies in [0,1). These seed the
      // single-parameter recurrences below.
      final int intB = (int) Math.floor(b) - 2;
      int minAb = Math.min(Math.abs(intA), Math.abs(intB));
      double fA = a - intA;
      double fB = b - intB;
      result = -1.0;
      // Both parameters move together here. The product is never zero, since a = 0 has returned
      // and b = 0 was refused.
      if (minAb > 25) {
         final double product = a * b;
         int ap;
         if (product < 0.0) {
            ap = -minAb;
         } else {
            ap = minAb;
         }
         // With m the count, the shifted pair is (a-m, b-m) for both positive, (a+m, b+m) for both
         // negative, (a-m, b+m) for a>0 and b<0, and (a+m, b-m) for a<0 and b>0.
         if (a < 0.0) {
            minAb = -minAb;
            ap = -ap;
         }
         final double op = minAb;
         double subA = a - op;
         double subB = b - ap;
         if (product < 0.0) {
            double r0 = hypergeometric2F1(subA, subB, z);
            // For a>0, the loop steps m times from the seeds M(subA,subB) and M(subA-1,subB+1).
            if (minAb > 0) {
               double subAm1 = subA - 1.0;
               double r1 = hypergeometric2F1(subAm1, subB + 1.0, z);
               for (int n = 1; n <= minAb; n++) {
                  /* Miller Method forward */
                  final double dn = n;
                  double nb = dn - subB;
                  double na = subA + dn;
                  double naz = na + z;
                  double den = (naz - 1.0) * ((nb + 1.0) * nb * na);
                  int n2 = n * 2;
                  double twoN = n2;
                  double twoNm1 = n2 - 1;
                  double factor = (twoNm1 + subA - subB) * ((twoN + subA - subB) * -z) * naz;
                  double cube = -n * n * n;
                  double z3 = 3.0 * z;
                  double zz = z * z;
                  result = -(factor * r1 + ((subA * subB - subA - subB + 1.0) * subA
                        + (3.0 * subA * z * subAm1 + (subA * 4.0 - subB - 1.0) * zz) + (zz * z + (subA * 6.0
                        * z + (z * 5.0 * z + (subA * 2.0 * subB - subA * subA + 1.0 - subA - subB)) - z3)
                        * dn + ((-2.0 * subA + z3 + subB) * dn * dn + cube))) * nb * r0) / den;
                  /* save state */
                  r1 = r0;
                  r0 = result;
               }
            } else {
               // For a<0, the loop starts from the seeds M(subA,subB) and M(subA+1,subB-1) and
               // runs ap = m times.
               LOGGER.warning(String.format("%s(%.2f,%.2f;%g) unstable (-+) recursion n=%d", hypergeometricName, subA, subB, z, minAb));
               double r1 = hypergeometric2F1(subA + 1.0, subB - 1.0, z);
               for (int n = 1; n <= ap; n++) {
                  final double dn = n;
                  double twoN = n * 2;
                  double twoNb = twoN + subB;
                  double az = subA + z;
                  double den = (az - dn) * ((twoNb - subA) * ((1.0 + twoNb - subA) * z));
                  double bn = subB + dn;
                  double factor = (az - 1.0 - dn) * ((-subA + dn) * ((bn - 1.0) * bn));
                  double cube = n * n * n;
                  double z3b = 3.0 * z + subB;
                  double twoA = subA * 2.0;
                  double zz = z * z;
                  result = -(factor * r1 + ((subA * subB - subA - subB + 1.0) * subA
                        + ((subA - 1.0) * (3.0 * subA * z) + (subA * 4.0 - subB - 1.0) * zz) + (zz * z
                        + (subA * subA + (z3b - subA * 6.0 * subB) - z * 5.0 * z + subA - twoA * subB - 1.0)
                        * dn + ((z3b - twoA) * dn * dn + cube))) * bn * r0) / den;
                  /* save state */
                  r1 = r0;
                  r0 = result;
               }
            }
         } else {
            double r0 = hypergeometric2F1(subA, subB, z);
            if (minAb > 0) {
               // Both positive: a and b rise together m times from the seeds M(subA-1,subB-1) and
               // M(subA,subB).
               LOGGER.warning(String.format("%s(%.2f,%.2f;%g) unstable (++) recursion n=%d", hypergeometricName, subA, subB, z, minAb));
               double r1 = hypergeometric2F1(subA - 1.0, subB - 1.0, z);
               for (int n = 1; n <= minAb; n++) {
                  double bm1 = subB - 1.0;
                  result = (bm1 * r1 + (z - bm1) * r0) * subB / (z * subA);
                  subB += 1.0;
                  subA += 1.0;
                  /* save state */
                  r1 = r0;
                  r0 = result;
               }
            } else {
               // Both negative: values are carried scaled by Gamma(1-subB), and the loop runs m
               // times, lowering subA.
               double r1 = hypergeometric2F1(subA + 1.0, subB + 1.0, z);
               double oneMinusB = 1.0 - subB;
               double fa = Gamma.gammaValue(oneMinusB) * r0;
               double fb = Gamma.gammaValue(oneMinusB - 1.0) * r1;
               double sb = subB - z - 1.0;
               for (int n = -1; n >= minAb; n--) {
                  result = z * subA * fb + -sb * fa;
                  sb -= 1.0;
                  subA -= 1.0;
                  fb = fa;
                  fa = result;
               }
               // Removes the scaling. 1 - subB - op equals 1 - b, because subB = b + m and op =
               // -m.
               result /= Gamma.gammaValue(oneMinusB - op);
            }
         }
      } else {
         // Only one parameter is moved from here on, so at least one integer part must reach 25 in
         // size.
         if (Math.abs(intB) < 25 && Math.abs(intA) < 25) {
            System.err.printf("unhandled a=%f b=%f min=%d %n", a, b, minAb);
            throw new IllegalStateException(String.format("a=%f b=%f", a, b));
         }
         // Moves only b, from fB to b in |intB| unit steps. For b = 40.5, intB = 38 and fB = 2.5.
         if (Math.abs(intB) > Math.abs(intA)) {
            double r0 = hypergeometric2F1(a, fB, z);
            if (intB > 0) {
               LOGGER.warning(String.format("%s(%.2f,%.2f;%g) unstable (0+) recursion n=%d", hypergeometricName, a, fB, z, intB));
               double r1 = hypergeometric2F1(a, fB - 1.0, z);
               for (int i = 1; i <= intB; i++) {
                  double bm1 = fB - 1.0;
                  result = ((bm1 + z) * r0 - bm1 * r1) * fB / ((fB - a) * z);
                  fB += 1.0;
                  r1 = r0;
                  r0 = result;
               }
            } else {
               // Downward from the seeds M(a,fB+1) and M(a,fB). fB is lowered before each value
               // and ends at b.
               double r1 = hypergeometric2F1(a, fB + 1.0, z);
               for (int i = 1; i <= -intB; i++) {
                  double step = (fB - a) * z / fB;
                  fB -= 1.0;
                  result = ((z + fB) * r0 - step * r1) / fB;
                  r1 = r0;
                  r0 = result;
               }
            }
         } else {
            // Moves only a, from fA to a in |intA| steps. tilde starts at 2fA - b + z and changes
            // by 2 with each step.
            double tilde = fA * 2.0 - b + z;
            double r0 = hypergeometric2F1(fA, b, z);
            if (intA > 0) {
               double r1 = hypergeometric2F1(fA - 1.0, b, z);
               for (int i = 1; i <= intA; i++) {
                  result = ((b - fA) * r1 + tilde * r0) / fA;
                  fA += 1.0;
                  tilde += 2.0;
                  r1 = r0;
                  r0 = result;
               }
            } else {
               // Downward in a, with a warning only for positive z.
               if (z > 0.0) {
                  LOGGER.warning(String.format("%s(%.2f,%.2f;%g) unstable (-0) recursion n=%d", hypergeometricName, fA, b, z, intA));
               }
               double r1 = hypergeometric2F1(fA + 1.0, b, z);
               for (int i = 0; i < -intA; i++) {
                  result = -(tilde * r0 - r1 * fA) / (b - fA);
                  fA -= 1.0;
                  tilde -= 2.0;
                  r1 = r0;
                  r0 = result;
               }
            }
         }
      }
      // Every path that reaches here has run a recurrence loop at least 25 times.
      return result;
   }
}
