/*
 * Lists voltage units, each with a name, a symbol and a factor into volts, the base at factor 1
 * that VOLT and WATT_PER_AMPERE share. Multiplying by the factor converts into volts, and dividing
 * converts out.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum VoltageUnit implements MeasureUnit {
    VOLT("Volt", "V", 1),
    MILLIVOLT("Millivolt", "mV", 0.001),
    MICROVOLT("Microvolt", "\u00b5V", 0.000001),
    NANOVOLT("Nanovolt", "nV", 0.000000001),
    KILOVOLT("Kilovolt", "kV", 1000),
    MEGAVOLT("Megavolt", "MV", 1000000),
    GIGAVOLT("Gigavolt", "GV", 1000000000),
    ABVOLT("Abvolt", "abV", 0.00000001),
    /**
     * STATVOLT is about 300 volts, so 1 statV toBase gives 299.79245809.
     */
    STATVOLT("Statvolt", "statV", 299.79245809),
    WATT_PER_AMPERE("Watt per Ampere", "W/A", 1);

    public String displayName;
    public String symbol;
    public double factor;

    private VoltageUnit(String displayName, String symbol, double factor) {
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
        // Example: 1.5 V into MILLIVOLT is 1.5 / 0.001 = 1500.
        return valor / factor;
    }
}
