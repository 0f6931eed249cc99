/*
 * Lists density units, each with a name, a symbol and a factor into kilograms per cubic meter, the
 * unit at factor 1. Units of equal size share a factor: gram per liter sits at 1 beside kilogram
 * per cubic meter, and four units sit at 1000. Conversions multiply into the base and divide out
 * of it.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum DensityUnit implements MeasureUnit {
    TONNE_PER_CUBIC_METER("Tonne per Cubic Meter", "t/m³", 1000),
    KILOGRAM_PER_CUBIC_METER("Kilogram per Cubic Meter", "kg/m³", 1),
    KILOGRAM_PER_CUBIC_DECIMETER("Kilogram per Cubic Decimeter", "kg/dm³", 1000),
    KILOGRAM_PER_LITER("Kilogram per Liter", "kg/L", 1000),
    GRAM_PER_CUBIC_METER("Gram per Cubic Meter", "g/m³", 0.001),
    GRAM_PER_CUBIC_CENTIMETER("Gram per Cubic Centimeter", "g/cm³", 1000),
    GRAM_PER_LITER("Gram per Liter", "g/L", 1),
    GRAM_PER_MILLILITER("Gram per Milliliter", "g/mL", 1000),
    POUND_PER_CUBIC_FOOT("Pound per Cubic Foot", "lb/ft³", 16.018463373953),
    /**
     * Example: 1 lb/in³ into POUND_PER_CUBIC_FOOT is 27679.904710191 / 16.018463373953, about
     * 1728, the number of cubic inches in a cubic foot.
     */
    POUND_PER_CUBIC_INCH("Pound per Cubic Inch", "lb/in³", 27679.904710191),
    POUND_PER_GALLON_US_LIQUID("Pound per Gallon US liquid", "lb/gal", 119.82642731672),
    OUNCE_PER_CUBIC_FOOT("Ounce per Cubic foot", "oz/ft³", 1.0011539608721),
    OUNCE_PER_CUBIC_INCH("Ounce per Cubic Inch", "oz/in³", 1729.9940443869),
    OUNCE_PER_GALLON_US_LIQUID("Ounce per Gallon US liquid", "oz/gal", 7.4891517072952);

    public String displayName;
    public String symbol;
    public double factor;

    private DensityUnit(String displayName, String symbol, double factor) {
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
        // Every factor in this enum is nonzero, so no constant divides by zero here.
        return valor / factor;
    }
}
