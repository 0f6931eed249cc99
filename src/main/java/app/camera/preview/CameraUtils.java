package app.camera.preview;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Helpers for choosing camera parameters.
 */
public final class CameraUtils {
    /** The default chosen index for formatted camera parameter lists.*/
    public static final int defaultIndex = 0;
    /** Delimiter of camera parameter lists. */
    private static final Pattern delimiter = Pattern.compile(";");
    
    /**
     * Given a list of possible supported camera parameters, find the parameters that exist in
     * the input array.
     * @param name The name of the kind of parameter.
     * @param supportedValues A list of camera-compatible parameters, may be null.
     * @param desiredValues The valid value(s) we can select from the list, in order of preference.
     * @return Returns the first of the desired values found in the list of possible values,
     * otherwise null if none of the `desiredValues` exist in the list.
     */
    public static String findSupportedValue(String name, Collection<String> supportedValues,
                                            String... desiredValues) {
        // A null list of supported values always gives null, whatever is desired.
        if (supportedValues != null) {
            // Desired values are tried in the caller's order, so the first listed supported value
            // wins, not the device list's order.
            for (String value : desiredValues) {
                if (supportedValues.contains(value)) {
                    return value;
                }
            }
        }
        return null;
    }
}
