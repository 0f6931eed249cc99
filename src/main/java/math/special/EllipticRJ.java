package math.special;

public class EllipticRJ extends SpecialBase {

    /**
     * Elliptic integral of the third kind with characteristic p and modulus
     * sin(k), evaluated by Carlson's RF and RJ with the arguments scaled by
     * 1/sin(phi)^2.
     */
    public static double evaluate(double p, double phi, double k) {

        double result = 0;

        if (phi < 0.e+0) {
            return -evaluate(p, -phi, k);

        }
        if (phi > 0.e+0) {
            double cscPhi = 1.e0/Math.sin(phi);
            double sinK = Math.sin(k);
            double z2 = cscPhi * cscPhi;
            double x = z2 - 1.e0;
            double y = z2 - sinK * sinK;
            double rf = CarlsonElliptic.carlsonRF(x, y, z2);
            // The characteristic enters as the fourth RJ argument z2 - p, weighted by p/3.
            result = p / 3.e0 * CarlsonElliptic.carlsonRJ(x, y, z2, z2 - p) + rf;
        }
        return result;


    }

}
