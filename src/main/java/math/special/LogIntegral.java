package math.special;

import math.util.Precision;

public class LogIntegral extends SpecialBase {

   /**
    * <p>Determine li(x) (logarithmic integral) = v.p. integral form 0 to x
    * of 1/log(t) dt.</p>
    * <p>Series in ln(x) for x &lt; 500000, asymptotic expansion above.</p>
    *
    * @param x real argument larger 1.0
    * @return li(x)
    */
   public static double logIntegral(final double x) {
      // The series uses log(log x), which needs ln x > 0, that is x > 1.
      if (x <= 1.0) {
         throw new IllegalArgumentException(String.format("x=%.2f < 1", x));
      }
      if (x < 500000.0) {
         double lnx = Math.log(x);
         double x2 = Math.sqrt(x);
         // The tolerance is scaled by 1/sqrt(x) because the sum is later multiplied by sqrt(x).
         final double delta = 1e-14 / x2;
         double harmonic = 1.0;
         double power2 = 1.0;
         double lnxn = lnx;
         double sum = 0.0;
         int n = 1;
         double fact = 1.0;
         while (n < 50) {
            fact = n * fact;
            double sn = lnxn * harmonic / (power2 * fact);
            double next;
            // Terms alternate in sign; the harmonic-type factor grows only on even n, adding
            // 1/(n+1) each time, e.g. 1 + 1/3 after n=2.
            if ((n & 1) == 1) {
               next = sn + sum;
            } else {
               next = sum - sn;
               harmonic += 1.0 / (n + 1);
            }
            if (Precision.withinTolerance(next, sum, delta)) {
               sum = next;
               break;
            }
            lnxn *= lnx;
            power2 *= 2.0;
            n++;
            sum = next;
         }
         /* Euler-Mascheroni constant */
         final double constant = Math.log(lnx) + 0.5772156649015329;
         return x2 * sum + constant;
      } else {
         double lnx = Math.log(x);
         int n = 1;
         double sum;
         double result = 1.0;
         double power = lnx;
         double fact = 1.0;

         // Asymptotic series li(x) ~ x/ln x * sum (k!/ln^k x); it diverges, so the loop stops once
         // terms begin to grow and is capped at 50 terms with a loose 1e-5 tolerance.
         do {
            sum = result;
            result = fact / power + sum;
            power *= lnx;
            ++n;
            fact *= n;
         } while (fact / power < result - sum && !Precision.checkConvergence(result, sum, 1e-5, n, 50));

         return x / lnx * result;
      }
   }

}
