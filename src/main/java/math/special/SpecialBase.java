package math.special;

import math.MathLog;

/**
 * Base class for the special functions collection
 */
public abstract class SpecialBase extends MathLog {

}
