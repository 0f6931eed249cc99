/*
 * Lists area units whose factor is the number of square meters in one unit, so SQUARE_METER
 * (factor 1) is the base. A value converts from one unit to another by source.toBase, which
 * multiplies by the factor, and then target.fromBase, which divides by it.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum Area implements MeasureUnit {
    SQUARE_KILOMETER("Square kilometer","km²",1000000),
    HECTARE("Hectare","ha",10000),
    DECARE("Decare","daa",1000),
    ARE("Are","a",100),
    SQUARE_METER("Square meter","m²",1),
    SQUARE_DECIMETER("Square decimeter","dm²",0.01),
    SQUARE_CENTIMETER("Square centimeter","cm²",0.0001),
    SQUARE_MILLIMETER("Square millimeter","mm²",0.000001),
    SQUARE_MILE("Square mile","mi²",2589987.8322),
    /**
     * Example: toBase(2) gives 8093.7089624 m², and HECTARE.fromBase(8093.7089624) gives
     * 0.80937089624 ha.
     */
    ACRE("Acre","ac",4046.8544812),
    ROOD("Rood","ro",1011.7136203),
    SQUARE_CHAIN("Square chain","ch²",404.68564224047),
    SQUARE_ROD("Square rod","rd²",25.292846905),
    SQUARE("Square","sq",9.2903043597),
    SQUARE_YARD("Square yard","yd²",0.8361273924),
    SQUARE_FOOT("Square foot","ft²",0.0929030436),
    SQUARE_INCH("Square inch","in²",0.00064516),
    CIRCULAR_INCH("Circular inch","circ in",0.000506707479098),
    /**
     * This is the smallest factor here. fromBase with it turns 1 m² into about 1.55e9 th², so very
     * large results are expected.
     */
    SQUARE_THOU("Square thou","th²",6.4516e-10),
    ;
    public String displayName;
    public String symbol;
    public double factor;

    Area(String displayName, String symbol, double factor) {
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
