/*
 * Each constant holds the grays in one of its units; toBase multiplies and fromBase divides, so 5
 * rd gives 0.05 Gy, which MILLIGRAY.fromBase turns into about 50. toString hands name and symbol
 * to ErrorMessages.formatNameAndSymbol.
 */
package app.calc.core.util.units;

import h.f.a.h.units.MeasureUnit;
import h.f.a.network.ErrorMessages;

/**
 * Absorbed doses are held in grays.
 */
public enum RadiationUnit implements MeasureUnit {
    GRAY("Gray","Gy",1.0),
    CENTIGRAY("Centigray","cGy",0.01),
    MILLIGRAY("Milligray","mGy",0.001),
    MICROGRAY("Microgray","\u00b5Gy",1e-06),
    /**
     * One gray is one joule per kilogram, hence the same factor as GRAY.
     */
    JOULE_PER_KILOGRAM("Joule per kilogram","J/kg",1.0),
    RAD("Rad","rd",0.01),
    MILLIRAD("Millirad","mrd",1e-05),
    /**
     * An erg is 1e-7 J and a gram 1e-3 kg, giving 1e-4 Gy.
     */
    ERG_PER_GRAM("Erg per gram","erg/g",0.0001);

    public String displayName;
    public String symbol;
    public double factor;

    RadiationUnit(String displayName, String symbol, double factor) {
        this.displayName = displayName;
        this.symbol = symbol;
        this.factor = factor;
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
    public double fromBase(double value) {
        return value/this.factor;
    }

    @Override
    public double toBase(double value) {
        return value*this.factor;
    }

    @Override
    public String toString(){
        return ErrorMessages.formatNameAndSymbol(displayName,symbol);
    }
}
