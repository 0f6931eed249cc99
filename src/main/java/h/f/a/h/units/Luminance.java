/*
 * Lists luminance units whose factor is how many candelas per square meter one unit equals, so
 * CANDELA_PER_SQUARE_METER (factor 1.0) is the base. A value converts by source.toBase, which
 * multiplies by the factor, and then target.fromBase, which divides by it.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum Luminance implements MeasureUnit {
    CANDELA_PER_SQUARE_METER("Candela per Square Meter","cd/m²",1.0),
    /**
     * Has the same factor as STILB, so converting between cd/cm² and sb leaves the number
     * unchanged.
     */
    CANDELA_PER_SQUARE_CENTIMETER("Candela per Square Centimeter","cd/cm²",10000.0),
    CANDELA_PER_SQUARE_FOOT("Candela per Square Foot","cd/ft²",10.763910417),
    CANDELA_PER_SQUARE_INCH("Candela per Square Inch","cd/in²",1550.003100006),
    KILOCANDELA_PER_SQUARE_METER("Kilocandela per Square Meter","kcd/m²",1000.0),
    /**
     * 1 L is 3183.0988618 cd/m², so toBase(2) gives 6366.1977236.
     */
    LAMBERT("Lambert","L",3183.0988618),
    /**
     * Example: toBase(10) gives 34.26259099632 cd/m², and CANDELA_PER_SQUARE_FOOT.fromBase of that
     * value gives about 3.183 cd/ft².
     */
    FOOT_LAMBERT("Foot-lambert","fL",3.426259099632),
    STILB("Stilb","sb",10000.0);
    ;

    public String displayName;
    public String symbol;
    public double factor;

    Luminance(String displayName, String symbol, double factor) {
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
