/*
 * Lists torque units, each with a name, a symbol and a factor into newton meters, the unit at
 * factor 1. The gravitational units scale with 9.80665, so a meter-kilogram force is 9.80665 N.m,
 * and the gram and centimeter forms shift that by powers of ten. toBase multiplies by the factor
 * and fromBase divides.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum TorqueUnit implements MeasureUnit {
    NEWTON_METER("Newton Meter", "N.m", 1),
    DECANEWTON_METER("Decanewton Meter", "daN.m", 10),
    KILONEWTON_METER("Kilonewton Meter", "kN.m",1000),
    NEWTON_CENTIMETER("Newton Centimeter", "N.cm",0.01),
    METER_KILOGRAM_FORCE("Meter-Kilogram Force", "m kg",   9.80665),
    METER_GRAM_FORCE("Meter-Gram Force", "m g", 0.00980665),
    CENTIMETER_KILOGRAM_FORCE("Centimeter-Kilogram Force", "cm kg",0.0980665),
    CENTIMETER_GRAM_FORCE("Centimeter-Gram Force", "cm g",0.0000980665),
    /**
     * EnergyUnit carries the same foot-pound factor with more digits, so results from the two
     * enums may differ in the last places.
     */
    FOOT_POUND_FORCE("Foot-Pound Force","ft lbf",1.3558179483),
    FOOT_POUNDAL("Foot-Poundal","ft pdl",0.0421401101),
    INCH_POUND_FORCE("Inch-Pound Force","in lbf",0.112984829);

    public String displayName;
    public String symbol;
    public double factor;

    private TorqueUnit(String displayName, String symbol, double factor) {
        this.displayName = displayName;
        this.symbol = symbol;
        this.factor = factor;
    }

    @Override
    public String toString() {
        return ErrorMessages.formatNameAndSymbol(displayName,symbol);
    }

    @Override
    public String getSymbol() {
        return this.symbol;
    }

    @Override
    public String getName() {
        return this.displayName;
    }

    @Override
    public double toBase(double valor) {
        return valor * factor;
    }

    @Override
    public double fromBase(double valor) {
        // Example: 10 N.m into INCH_POUND_FORCE is 10 / 0.112984829, about 88.5.
        return valor / factor;
    }
}
