package math.util;

import math.MathLog;

public abstract class PrecisionBase extends MathLog {
    // reading the epsilon makes sure Precision is initialized first
    static {
        // Reading the field forces Precision's static initializer to run before any subclass uses
        // the epsilons.
        float feps = Precision.floatEpsilon;
    }
}
