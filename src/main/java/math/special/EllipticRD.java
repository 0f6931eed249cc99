/*
 * Computes the elliptic integral as RF(x,y,z) minus sin(k)^2/3 times RD(x,y,z). RF is taken from
 * CarlsonElliptic, and RD is evaluated inline by Carlson's duplication loop followed by a series
 * about the converged mean.
 */
package math.special;

import math.util.MaxAbs;

public class EllipticRD extends SpecialBase {

    /**
     * Elliptic integral of the second kind with modulus sin(k), evaluated by
     * Carlson's RF and RD with the arguments scaled by 1/sin(phi)^2.
     */
    public static double evaluate(double phi, double k) {

        // The integral is odd in phi, so a negative angle reuses the positive case and flips the
        // sign.
        if (phi < 0.e+0) {
            return -evaluate(-phi, k);
        }
        if (phi > 0.e+0) {
            double cscPhi = 1.e0/Math.sin(phi);
            double sinK = Math.sin(k);
            double z2 = cscPhi * cscPhi;
            double k2 = sinK * sinK;
            // For phi = pi/2 the scaled arguments are x0 = 0, y0 = 1 - sin(k)^2 and z2 = 1.
            double x0 = z2 - 1.e0;
            double y0 = z2 - k2;
            double rf = CarlsonElliptic.carlsonRF(x0, y0, z2);
            double factor = k2 / 3.e0;
            if (z2 == 0.e0)  {
                throw new IllegalArgumentException(String.format("rd(%f,%f,%f) zero argument", x0, y0, z2));
            }
            double ave0 = (z2 * 3.e0 + (x0 + y0))/5.e0;
            // This is the stopping threshold: the tolerance times the largest deviation of any
            // argument from the weighted mean ave0.
            double dels = MaxAbs.maxAbs(x0 - ave0, y0 - ave0, z2 - ave0) * CarlsonElliptic.errorTolerance;
            int i = 0;
            double sum = 0.e0;
            double z = z2;
            double fac = 1.e0;
            double x = x0;
            double y = y0;
            double ave = ave0;

            do{
                i++;
                double sqrtX = Math.sqrt(x);
                double sqrtY = Math.sqrt(y);
                double sqrtZ = Math.sqrt(z);
                double lambda = sqrtY * sqrtZ + (sqrtX * sqrtZ + sqrtX * sqrtY);
                double zPlusLambda = z + lambda;
                // Each step adds one RD tail term weighted by 1/4^(step-1); after the update
                // below, fac holds 4^step.
                sum = 1.e0/(sqrtZ * fac * zPlusLambda) + sum;
                fac = fac * 4.e0;
                ave = (ave + lambda)/4.e0;
                x = (x + lambda)/4.e0;
                y = (y + lambda)/4.e0;
                z = zPlusLambda/4.e0;
            }while ((dels > Math.abs(ave) * fac)  && (i < 16) );

            // Sixteen steps always end in this exception, even if the sixteenth step met the
            // threshold.
            if (i >= 16)  {
                throw new IllegalArgumentException(String.format("rd(%f,%f,%f) no convergence", x0, y0, z2));
            }

            // series expansion of RD around the converged mean
            double facAve = fac * ave;
            double scale = 1.e0 / (Math.sqrt(ave) * facAve);
            double dx = (ave0 - x0) / facAve;
            double dy = (ave0 - y0) / facAve;
            // dz makes dx + dy + 3dz zero, which matches the triple weight of z in the mean.
            double dz = -(dx + dy) / 3.e0;
            double dxdy = dx * dy;
            double e2 = dxdy - dz * 6.e0 * dz;
            double e3 = (dx * 3.e0 * dy - 8.e0 * dz * dz) * dz;
            // The return forms RD as 3*sum plus scale times the series in e2 and e3, then
            // subtracts sin(k)^2/3 times RD from rf.
            double nineE2 = 9.e0 * e2;
            // 0.21428571428571427 = 3/14
            return rf - (sum * 3.e0 + (dxdy * dz * dz * dz * 3.e0 / 26.e0 + (e2 * nineE2 / 88.e0
                    + (e3 / 6.e0 + (1.e0 - 0.21428571428571427 * e2)) - (dxdy - dz * dz) * 3.e0 * dz * dz * 3.e0 / 22.e0
                    - nineE2 * e3 / 52.e0)) * scale) * factor;
        } else {
            return  0.e0;
        }


    }

}
