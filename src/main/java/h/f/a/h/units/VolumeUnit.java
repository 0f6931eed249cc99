/*
 * Lists metric, imperial, US and cubic volume units, each with a name, a symbol and a factor into
 * liters, the base at factor 1 for LITER and CUBIC_DECIMETER. A value in one unit reaches another
 * by multiplying with the first factor and dividing by the second, as in
 * GALLON_US_LIQUID.fromBase(CUBIC_FOOT.toBase(1)). The constants are shared single instances with
 * public fields that are not final.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum VolumeUnit implements MeasureUnit {
    HECTOLITER("Hectoliter", "hL", 100),
    DECALITER("Decaliter", "daL", 10),
    LITER("Liter", "L", 1),
    MILLILITER("Milliliter", "mL", 0.001),
    BARREL_IMPERIAL("Barrel, imperial", "bl imp", 163.64999717),
    BARREL_PETROLEUM("Barrel, petroleum", "bbl", 158.987294928),
    BUSHEL("Bushel", "bu", 36.36879412),
    BUCKET("Bucket", "bkt", 18.18436),
    PECK("Peck", "pk", 9.09219853),
    /**
     * Three gallons share the symbol gal, and pints, fluid ounces, tablespoons and teaspoons also
     * come in pairs under one symbol, so a symbol does not pick a single unit.
     */
    GALLON_UK("Gallon U.K.", "gal", 4.546099265),
    GALLON_US_LIQUID("Gallon U.S.liquid", "gal", 3.7854096684),
    GALLON_US_DRY("Gallon U.S.dry", "gal", 4.4048827244),
    QUART("Quart", "qt", 1.1365249454),
    PINT_UK("Pint U.K.", "pt", 0.5682622144),
    PINT_US("Pint U.S.", "pt", 0.4731765668),
    CUP("Cup", "c", 0.284130625),
    GILL("Gill", "gi", 0.1420653125),
    FLUID_OUNCE_UK("Fluid ounce U.K.", "fl oz", 0.0284130625),
    FLUID_OUNCE_US("Fluid ounce U.S.", "fl oz", 0.0295735295625),
    TABLESPOON_IMPERIAL("Tablespoon, imperial", "tbsp", 0.0177581640625),
    TABLESPOON_METRIC("Tablespoon, metric", "tbsp", 0.01478676478125),
    TEASPOON_IMPERIAL("Teaspoon, imperial", "tsp", 0.0059193880208333),
    TEASPOON_METRIC("Teaspoon, metric", "tsp", 0.00492892159375),
    FLUID_DRAM("Fluid dram", "fl dr", 0.0035516328125),
    FLUID_SCRUPLE("Fluid scruple", "fl s", 0.0011838776041667),
    DROP_METRIC("Drop, metric", "gtt", 0.00005),
    MINIM("Minim", "min", 0.0000591938802),
    /**
     * A cubic meter is 1000 liters and a cubic kilometer is 1e9 cubic meters, so this factor is
     * 1e12.
     */
    CUBIC_KILOMETER("Cubic kilometer", "km³", 1e12),
    CUBIC_METER("Cubic meter", "m³", 1000),
    CUBIC_DECIMETER("Cubic decimeter", "dm³", 1),
    CUBIC_CENTIMETER("Cubic centimeter", "cm³", 0.001),
    CUBIC_MILLIMETER("Cubic millimeter", "mm³", 0.000001),
    CUBIC_MILE("Cubic mile", "mi³", 4168181825440.6),
    CUBIC_YARD("Cubic yard", "yd³", 764.554857984),
    /**
     * Example: 1 ft³ is 28.316846592 L, and dividing by GALLON_US_LIQUID's 3.7854096684 gives
     * about 7.48 gallons.
     */
    CUBIC_FOOT("Cubic foot", "ft³", 28.316846592),
    CUBIC_INCH("Cubic inch", "in³", 0.016387064);

    public String displayName;
    public String symbol;
    public double factor;

    private VolumeUnit(String displayName, String symbol, double factor) {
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
        // Multiplying and then dividing by the same factor returns the input up to floating-point
        // rounding.
        return valor / factor;
    }
}
