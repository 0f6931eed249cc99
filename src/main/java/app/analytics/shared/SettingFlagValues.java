package app.analytics.shared;

/**
 * Value of the setting flag; the field holds the default until a value is set.
 */
public final class SettingFlagValues {
    /**
     * Off until set; public so a value can be written directly.
     */
    public boolean setting = false;

    public boolean setting() {
        return setting;
    }
}
