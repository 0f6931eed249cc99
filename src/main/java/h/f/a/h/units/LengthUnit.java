/*
 * Lists length units used in typesetting and screen layout, each with a name, a symbol and a
 * factor into millimeters, the unit at factor 1. toBase multiplies by the factor and fromBase
 * divides by it.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum LengthUnit implements MeasureUnit {
    MILLIMETER("Millimeter", "mm", 1),
    INCH("Inch", "in", 25.4),
    /**
     * PICA_POSTSCRIPT and PICA_PRINTER share the symbol pi, as the two point units share pt, so
     * only the constant tells them apart.
     */
    PICA_POSTSCRIPT("Pica Postscript", "pi", 4.2333333333333),
    PICA_PRINTER("Pica Printer", "pi", 4.2175176421752),
    POINT_POSTSCRIPT("Point Postscript", "pt", 0.35277777777778),
    POINT_PRINTER("Point Printer", "pt", 0.3514598035146),
    POINT_DIDOT("Point Didot", "dd", 0.37594),
    CICERO("Cicero", "", 4.511278195),
    AGATE("Agate", "", 1.81428571429),
    PIXEL("Pixel", "px", 0.2645833333333),
    CHARACTER_X("Character X", "", 2.116666666666),
    CHARACTER_Y("Character Y", "", 4.233333333332);

    public String displayName;
    public String symbol;
    public double factor;

    private LengthUnit(String displayName, String symbol, double factor) {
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
        // Example: 25.4 mm into INCH is 25.4 / 25.4 = 1, and into POINT_POSTSCRIPT it is 25.4 /
        // 0.35277777777778, about 72.
        return valor / factor;
    }
}
