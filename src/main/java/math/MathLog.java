package math;

import java.util.logging.Logger;

/**
 * Base of the maths classes: the shared logger.
 */
public abstract class MathLog {
    /**
     * Logger.getLogger returns the same logger for every use of the name "math".
     */
    public static final Logger LOGGER = Logger.getLogger("math");
}
