package math.special;

import math.util.Precision;

public class ReducedAngle extends SpecialBase {

    /**
     * The loop ends once cos is within about ten machine epsilons of 1.
     */
    public static final double reflectionThreshold = (1.0 - Precision.doubleEpsilon * 10);

    /**
     * Gauß' arithmetic-geometric mean employing real numbers.<p>
     * The initial value of the mean is cos(y); in each step the angle is
     * reduced and the scale factor accumulated until the mean reaches 1.
     *
     * @param x
     *            double
     * @param y
     *            double
     */
    public static double angleReduce(double x, double y) {
        if (x < 0) {
            // The function is odd in x, so only x >= 0 is reduced.
            return -angleReduce(-x, y);
        } else {

            double locThetaI = 0;

            double locKSum = 1;

            double locCosTheta0 = Math.cos(y);

            double locTanArgI = Math.tan(x);

            while (locCosTheta0 < reflectionThreshold) {
                locKSum = locKSum * (1 + locCosTheta0);

                locTanArgI = locTanArgI * (1 + locCosTheta0)
                             / (1 - locCosTheta0 * locTanArgI * locTanArgI);

                // Each step sets the new cos value to 2 sqrt(c) / (1 + c), which moves toward 1.
                locCosTheta0 = 2 * Math.sqrt(locCosTheta0) / (1 + locCosTheta0);

                locThetaI = Math.atan(locTanArgI);
                // atan returns only within (-pi/2, pi/2), so a result not above x is moved by
                // whole multiples of pi back near x.
                if (locThetaI <= x) {
                    // keep the angle on the branch of the previous step
                    x = locThetaI + Math.PI * (int)(0.5 + (x / (Math.PI * 0.5)));
                } else {
                    x = locThetaI;
                }
            }

            return x / locKSum;

        }
    }



}
