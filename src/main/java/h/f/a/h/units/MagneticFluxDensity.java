/*
 * Lists magnetic flux density units whose factor is the number of teslas in one unit, with TESLA
 * (factor 1) as the base. toBase multiplies by the factor and fromBase divides by it.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum MagneticFluxDensity implements MeasureUnit {
    MEGATESLA("Megatesla","MT",1000000),
    KILOTESLA("Kilotesla","kT",1000),
    TESLA("Tesla","T",1),
    MILLITESLA("Millitesla","mT",0.001),
    MICROTESLA("Microtesla","µT",0.000001),
    NANOTESLA("Nanotesla","nT",0.000000001),
    PICOTESLA("Picotesla","pT",0.000000000001),
    /**
     * Example: toBase(5) gives 0.0005 T, and MICROTESLA.fromBase(0.0005) gives 500 µT.
     */
    GAUSS("Gauss","G",0.0001),
    /**
     * Has the same factor as NANOTESLA, and WEBER_PER_SQUARE_METRE matches TESLA, so each of those
     * pairs converts one to one.
     */
    GAMMA("Gamma","y",0.000000001),
    WEBER_PER_SQUARE_METRE("Weber per Square Metre","Wb/m²",1)

    ;
    public String displayName;
    public String symbol;
    public double factor;

    MagneticFluxDensity(String displayName, String symbol, double factor) {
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
