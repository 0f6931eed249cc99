/*
 * Lists resistance units, each with a name, a symbol built on the ohm sign and a factor into ohms,
 * the base at factor 1 for OHM and VOLT_PER_AMPERE. Values reach the base by multiplying and leave
 * it by dividing.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum ResistanceUnit implements MeasureUnit {
    OHM("Ohm", "\u2126", 1),
    MILLIOHM("Milliohm", "m\u2126", 0.001),
    MICROOHM("Microohm", "\u00b5\u2126", 0.000001),
    NANOOHM("Nanoohm", "n\u2126", 0.000000001),
    KILOOHM("Kiloohm", "k\u2126", 1000),
    MEGAOHM("Megaohm", "M\u2126", 1000000),
    GIGAOHM("Gigaohm", "G\u2126", 1000000000),
    /**
     * ABOHM and NANOOHM share the factor 1e-9, so they convert alike and differ only in name and
     * symbol.
     */
    ABOHM("Abohm", "ab\u2126", 0.000000001),
    VOLT_PER_AMPERE("Volt per Ampere", "V/A", 1);

    public String displayName;
    public String symbol;
    public double factor;

    private ResistanceUnit(String displayName, String symbol, double factor) {
        this.displayName = displayName;
        this.symbol = symbol;
        this.factor = factor;
    }

    @Override
    public String toString() {
        return ErrorMessages.formatNameAndSymbol(displayName, symbol);
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public double toBase(double valor) {
        return valor * factor;
    }

    @Override
    public double fromBase(double valor) {
        // Example: 4700 ohms into KILOOHM is 4700 / 1000 = 4.7.
        return valor / factor;
    }
}
