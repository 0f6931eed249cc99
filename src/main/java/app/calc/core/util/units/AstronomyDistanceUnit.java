/*
 * Each constant holds the meters in one of its units: toBase multiplies by that factor and
 * fromBase divides, so 2 km gives 2000 m and ASTRONOMICAL_UNIT.fromBase(149597870700) gives 1.
 * toString hands name and symbol to ErrorMessages.formatNameAndSymbol.
 */
package app.calc.core.util.units;

import h.f.a.h.units.MeasureUnit;
import h.f.a.network.ErrorMessages;

/**
 * Distances are held in meters.
 */
public enum AstronomyDistanceUnit implements MeasureUnit {
    METER("Meter","m",1.0),
    KILOMETER("Kilometer","km",1000.0),
    EARTH_RADIUS("Earth radius","R\u2295",6371000.0),
    LUNAR_DISTANCE("Lunar distance","LD",384402000.0),
    /**
     * Light units scale the light-second's 299792458 m by 60, 3600 and 86400; the light-year uses
     * 31557600 s, a 365.25-day year.
     */
    LIGHT_SECOND("Light-second","ls",299792458.0),
    LIGHT_MINUTE("Light-minute","lmin",17987547480.0),
    LIGHT_HOUR("Light-hour","lh",1079252848800.0),
    LIGHT_DAY("Light-day","ld",25902068371200.0),
    ASTRONOMICAL_UNIT("Astronomical unit","au",149597870700.0),
    LIGHT_YEAR("Light-year","ly",9460730472580800.0),
    PARSEC("Parsec","pc",3.085677581491367e+16),
    /**
     * Kiloparsec and megaparsec are 1000 and 1000000 parsecs.
     */
    KILOPARSEC("Kiloparsec","kpc",3.085677581491367e+19),
    MEGAPARSEC("Megaparsec","Mpc",3.085677581491367e+22);

    public String displayName;
    public String symbol;
    public double factor;

    AstronomyDistanceUnit(String displayName, String symbol, double factor) {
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
