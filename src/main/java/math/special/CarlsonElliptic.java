/*
 * Computes RF and RJ by repeatedly moving every argument a quarter of the way toward the sum of
 * products of their square roots, which divides every difference between arguments by exactly 4
 * per step. A truncated series in the normalized deviations then finishes the value. Both loops
 * share the errorTolerance stopping test and track the scaling 4^m in fac.
 */
package math.special;

import math.util.MaxAbs;

/**
 * Carlson's symmetric elliptic integrals RF and RJ by the duplication theorem (Carlson 1995).
 */
public final class CarlsonElliptic extends SpecialBase {

    /** (r/4)^(-1/6) for a relative error r of 1e-15: the duplication stops once 4^m |A| exceeds it times the spread. */
    public static final double errorTolerance = Math.pow(1.e-15 / 4.e0, -1.e0 / 6.e0);

    public static double carlsonRF(double x, double y, double z) {
        double a0 = (x + y + z) / 3.e0, a = a0, fac = 1.e0;
        // q is the initial spread times the tolerance; because the spread shrinks by 4 each step,
        // the test against |a|·fac stops once the deviations are small relative to a.
        double q = MaxAbs.maxAbs(a0 - x, a0 - y, a0 - z) * errorTolerance;
        double x0 = x, y0 = y;
        while (q >= Math.abs(a) * fac) {
            double lambda = Math.sqrt(x) * Math.sqrt(y) + Math.sqrt(x) * Math.sqrt(z) + Math.sqrt(y) * Math.sqrt(z);
            a = (a + lambda) / 4.e0;
            x = (x + lambda) / 4.e0;
            y = (y + lambda) / 4.e0;
            z = (z + lambda) / 4.e0;
            fac *= 4.e0;
        }
        // Deviations come from the original values divided by 4^m, since x - a shrinks exactly by
        // 4 per step; dz follows from dx + dy + dz = 0.
        double dx = (a0 - x0) / (fac * a), dy = (a0 - y0) / (fac * a), dz = -(dx + dy);
        double e2 = dx * dy - dz * dz, e3 = dx * dy * dz;
        // Example: x = y = z = 1 gives spread 0, so the loop never runs, all deviations are 0 and
        // the result is 1/sqrt(1) = 1.
        return (1.e0 - e2 / 10.e0 + e3 / 14.e0 + e2 * e2 / 24.e0 - 3.e0 * e2 * e3 / 44.e0) / Math.sqrt(a);
    }

    /**
     * The mean weights p twice, matching the five-term sum x + y + z + 2p.
     */
    public static double carlsonRJ(double x, double y, double z, double p) {
        double a0 = (x + y + z + 2.e0 * p) / 5.e0, a = a0, fac = 1.e0, sum = 0.e0;
        double delta = (p - x) * (p - y) * (p - z);
        double q = MaxAbs.maxAbs(a0 - x, a0 - y, a0 - z, a0 - p) * errorTolerance;
        double x0 = x, y0 = y, z0 = z;
        while (q >= Math.abs(a) * fac) {
            double sx = Math.sqrt(x), sy = Math.sqrt(y), sz = Math.sqrt(z), sp = Math.sqrt(p);
            double lambda = sx * sy + sx * sz + sy * sz;
            double d = (sp + sx) * (sp + sy) * (sp + sz);
            // delta stays fixed while fac³ applies the per-step shrink of (p-x)(p-y)(p-z) by 4³.
            double e = delta / (fac * fac * fac * d * d);
            // RC(1, 1+e)
            double rc = e > 0 ? Math.atan(Math.sqrt(e)) / Math.sqrt(e)
                    : e < 0 ? 0.5e0 * Math.log((1 + Math.sqrt(-e)) / (1 - Math.sqrt(-e))) / Math.sqrt(-e) : 1.e0;
            // Each step adds its RC term weighted by 4^-m/d; the total is multiplied by 6 in the
            // result.
            sum += rc / (fac * d);
            a = (a + lambda) / 4.e0;
            x = (x + lambda) / 4.e0;
            y = (y + lambda) / 4.e0;
            z = (z + lambda) / 4.e0;
            p = (p + lambda) / 4.e0;
            fac *= 4.e0;
        }
        double dx = (a0 - x0) / (fac * a), dy = (a0 - y0) / (fac * a), dz = (a0 - z0) / (fac * a);
        // dp keeps the weighted sum dx + dy + dz + 2dp at zero.
        double dp = -(dx + dy + dz) / 2.e0;
        double e2 = dx * dy + dx * dz + dy * dz - 3.e0 * dp * dp;
        double e3 = dx * dy * dz + 2.e0 * e2 * dp + 4.e0 * dp * dp * dp;
        double e4 = (2.e0 * dx * dy * dz + e2 * dp + 3.e0 * dp * dp * dp) * dp;
        double e5 = dx * dy * dz * dp * dp;
        return (1.e0 - 3.e0 * e2 / 14.e0 + e3 / 6.e0 + 9.e0 * e2 * e2 / 88.e0 - 3.e0 * e4 / 22.e0
                - 9.e0 * e2 * e3 / 52.e0 + 3.e0 * e5 / 26.e0) / (fac * a * Math.sqrt(a)) + 6.e0 * sum;
    }
}
