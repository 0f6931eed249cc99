/*
 * Each constant holds the multiple its prefix stands for; toBase multiplies and fromBase divides,
 * so 4.7 KILO gives 4700, which MEGA.fromBase turns into 0.0047. toString hands name and symbol to
 * ErrorMessages.formatNameAndSymbol.
 */
package app.calc.core.util.units;

import h.f.a.h.units.MeasureUnit;
import h.f.a.network.ErrorMessages;

/**
 * Multiples are held as plain numbers; NONE has factor 1 and no symbol.
 */
public enum SiPrefixUnit implements MeasureUnit {
    /**
     * Constants run from the largest factor to the smallest, so values() lists them in size order
     * with NONE between DECA and DECI.
     */
    YOTTA("Yotta","Y",1e+24),
    ZETTA("Zetta","Z",1e+21),
    EXA("Exa","E",1e+18),
    PETA("Peta","P",1000000000000000.0),
    TERA("Tera","T",1000000000000.0),
    GIGA("Giga","G",1000000000.0),
    MEGA("Mega","M",1000000.0),
    KILO("Kilo","k",1000.0),
    HECTO("Hecto","h",100.0),
    DECA("Deca","da",10.0),
    NONE("None","",1.0),
    /**
     * Fractional factors such as 0.1 are not exact in binary, so a round trip may differ in the
     * last digit.
     */
    DECI("Deci","d",0.1),
    CENTI("Centi","c",0.01),
    MILLI("Milli","m",0.001),
    MICRO("Micro","\u00b5",1e-06),
    NANO("Nano","n",1e-09),
    PICO("Pico","p",1e-12),
    FEMTO("Femto","f",1e-15),
    ATTO("Atto","a",1e-18),
    ZEPTO("Zepto","z",1e-21),
    YOCTO("Yocto","y",1e-24);

    public String displayName;
    public String symbol;
    public double factor;

    SiPrefixUnit(String displayName, String symbol, double factor) {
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
