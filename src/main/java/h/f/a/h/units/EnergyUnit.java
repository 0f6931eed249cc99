/*
 * Lists energy units, each with a name, a symbol and a factor into joules, the base at factor 1
 * for JOULE and WATT_SECOND. A value turns into joules by multiplying with the factor and back by
 * dividing, so any pair of units converts through joules.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum EnergyUnit implements MeasureUnit {
    JOULE("Joule", "J", 1.0),
    KILOJOULE("Kilojoule", "kJ", 1000.0),
    MEGAJOULE("Megajoule", "MJ", 1000000.0),
    GIGAJOULE("Gigajoule", "GJ", 1000000000.0),
    CALORIE("Calorie", "cal", 4.1868),
    KILOCALORIE("Kilocalorie", "kcal", 4186.8),
    MEGACALORIE("Megacalorie", "Mcal", 4186800.0),
    GIGACALORIE("Gigacalorie", "Gcal", 4186800000.0),
    /**
     * Watt-hour factors are the seconds in an hour times the power prefix: 1 kW h = 1000 × 3600 =
     * 3600000 J.
     */
    WATT_HOUR("Watt hour", "W h", 3600.0),
    KILOWATT_HOUR("Kilowatt hour", "kW h", 3600000.0),
    MEGAWATT_HOUR("Megawatt hour", "MW h", 3600000000.0),
    WATT_SECOND("Watt second", "W s", 1.0),
    ERG("Erg", "erg", 0.0000001),
    QUAD("Quad", "", 1.0550558526200e18),
    THERM("Therm", "thm", 105505585.257348e0),
    THERMIE("Thermie", "th", 4186800),
    /**
     * The ISO and international BTU share the symbol BTU and differ only in factor, so the symbol
     * alone does not identify the unit.
     */
    BRITISH_THERMAL_UNIT_ISO("British Thermal Unit, ISO", "BTU", 1054.5),
    BRITISH_THERMAL_UNIT_INTERNATIONAL("British Thermal Unit, International", "BTU", 1055.05585262),
    FOOT_POUND_FORCE("Foot-Pound Force", "ft lbf", 1.3558179482896),
    BARREL_OF_OIL_EQUIVALENT("Barrel of oil equivalent", "boe", 6119348094.0),
    TONNE_OF_TNT("Tonne of TNT", "tTNT", 4612070453.0),
    KILOGRAM_OF_TNT("Kilogram of TNT", "kgTNT", 4612070.45),
    TON_OF_TNT("Ton of TNT", "tnTNT", 4183999932.0),
    /**
     * Factors span from 1.60217733e-19 here to about 1.06e18 for QUAD. Both fit in a double, but
     * products between such far-apart scales keep only about 16 significant digits.
     */
    ELECTRONVOLT("Electronvolt", "eV", 1.60217733e-19);

    public String displayName;
    public String symbol;
    public double factor;

    private EnergyUnit(String displayName, String symbol, double factor) {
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
        // Example: 4186.8 joules into KILOCALORIE is 4186.8 / 4186.8 = 1.
        return valor / factor;
    }
}
