/*
 * Computes the sine integral Si(x). Below 16 it uses a fixed coefficient series in 2(x/16)^2-1
 * scaled by x/16. Above that it uses pi/2 - f(x)cos(x) - g(x)sin(x) with the parent class's
 * auxiliary functions, and odd symmetry handles negative input.
 */
package math.special;

import math.MathLog;
import math.util.Polynomials;

/**
 * Calculate the si functions
 *
 */
public class SineIntegral extends SineAuxFunctions {

   /**
    * Holds 0! through 15!, filled by the static block.
    */
   public static final double[] factorials = new double[16];
   // integral x from 0 to xx sin(x)/x
   // = xx/16 * chsum(0 to 20) A[k]*Tchev_k(2xx^2/16^2-1)
   public static final double chebyshevCoefficients[] = {8.105852955361245,
      -4.063980844911986, 2.778756381742663, -1.926565091150656,
      1.389308771171888, -0.968322236987086, 0.530148847916522,
      -0.211263780976555, 0.062033679432003, -0.013867445589417,
      0.002436221404749, -0.000345469155569, 0.0000404202714190,
      -0.000003972908746, 0.000000332988589, -0.000000024100076,
      0.000000001522370, -0.000000000084710, 0.000000000004185,
      -0.000000000000185, 0.000000000000007};

   static {
      final int length = SineIntegral.factorials.length;
      SineIntegral.factorials[0] = 1.0;
      for (int i = 1; i < length; i++) {
         SineIntegral.factorials[i] = i * SineIntegral.factorials[i - 1];
      }

      // Halved once at class loading, so the public first coefficient then holds half the listed
      // value.
      SineIntegral.chebyshevCoefficients[0] /= 2.0;

      double checksum = 0;
      double cwsum = 0;

      for (int ll = 0; ll < SineIntegral.chebyshevCoefficients.length; ll++) {
         checksum += SineIntegral.chebyshevCoefficients[ll];
         cwsum += Math.abs(SineIntegral.chebyshevCoefficients[ll]);
      }
      // Logs the sum and the absolute sum of the coefficients once at class loading.
      MathLog.LOGGER.info(String.format("Sine integral check sum A[k]=%.15f; sum |A[k]|=%.15f", checksum, cwsum));
   }

   public static double sineIntegral(final double xx) {
      double result;
      final double x = Math.abs(xx);
      if (x < 16.0) {
         final double val = x / 16.0;
         // Maps x in [0,16) into [-1,1). For x = 8, val = 0.5 and aa = -0.5.
         final double aa = 2 * val * val - 1;
         result = Polynomials.evaluate(aa, chebyshevCoefficients) * val;
      } else {
         double si;
         /* Si(x) = pi/2 - f(x)cos(x) - g(x)sin(x) */
         final double ff = auxiliaryF(x);
         si = 1.5707963267948966 - Math.cos(x) * ff;
         final double gg = auxiliaryG(x);
         si -= Math.sin(x) * gg;
         result = si;
      }
      // Si is odd, so negative input takes the negated result.
      if (xx < 0.0) {
         result = -result;
      }
      return result;
   }



}
