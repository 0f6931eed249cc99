/*
 * Each constant holds the becquerels in one of its units; toBase multiplies and fromBase divides,
 * so 1 mCi gives 37000000 Bq, which MEGABECQUEREL.fromBase turns into 37. toString hands name and
 * symbol to ErrorMessages.formatNameAndSymbol.
 */
package app.calc.core.util.units;

import h.f.a.h.units.MeasureUnit;
import h.f.a.network.ErrorMessages;

/**
 * Activities are held in becquerels.
 */
public enum RadioactivityUnit implements MeasureUnit {
    BECQUEREL("Becquerel","Bq",1.0),
    KILOBECQUEREL("Kilobecquerel","kBq",1000.0),
    MEGABECQUEREL("Megabecquerel","MBq",1000000.0),
    GIGABECQUEREL("Gigabecquerel","GBq",1000000000.0),
    TERABECQUEREL("Terabecquerel","TBq",1000000000000.0),
    /**
     * A curie is 3.7e10 Bq, and the milli, micro and nano curies divide it by 1000 at each step.
     */
    CURIE("Curie","Ci",37000000000.0),
    MILLICURIE("Millicurie","mCi",37000000.0),
    MICROCURIE("Microcurie","\u00b5Ci",37000.0),
    NANOCURIE("Nanocurie","nCi",37.0),
    RUTHERFORD("Rutherford","Rd",1000000.0),
    /**
     * One decay per minute is 1/60 of one per second, so 60 dpm make about 1 Bq.
     */
    DISINTEGRATIONS_PER_MINUTE("Disintegrations per minute","dpm",0.016666666666666666);

    public String displayName;
    public String symbol;
    public double factor;

    RadioactivityUnit(String displayName, String symbol, double factor) {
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
