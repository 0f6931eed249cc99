/*
 * Lists concentration units whose factor is how many parts per million one unit equals, with
 * PARTS_PER_MILLION as the base. toBase multiplies by the factor and fromBase divides by it.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum Concentration implements MeasureUnit {
    PARTS_PER_MILLION("Parts per million","ppm",1),
    PARTS_PER_THOUSAND("Parts per thousand","ppt",1000),
    /**
     * Shares factor 1 with PARTS_PER_MILLION, so converting between mg/L and ppm returns the same
     * number.
     */
    MILLIGRAM_PER_LITER("Milligram per liter","mg/L",1),
    /**
     * Example: toBase(2) gives 35.7 ppm, and FRENCH_DEGREE.fromBase(35.7) gives 3.57 °f.
     */
    DEGREE_HARDNESS("Degree hardness","°dH",17.85),
    FRENCH_DEGREE("French degree","°f",10)

    ;
    public String displayName;
    public String symbol;
    public double factor;

    Concentration(String displayName, String symbol, double factor) {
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
