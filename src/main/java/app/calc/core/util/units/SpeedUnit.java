/*
 * Each constant holds the meters per second in one of its units; toBase multiplies and fromBase
 * divides, so 90 km/h gives about 25 m/s, which KNOT.fromBase turns into about 48.6. toString
 * hands name and symbol to ErrorMessages.formatNameAndSymbol.
 */
package app.calc.core.util.units;

import h.f.a.h.units.MeasureUnit;
import h.f.a.network.ErrorMessages;

/**
 * Speeds are held in meters per second.
 */
public enum SpeedUnit implements MeasureUnit {
    METER_PER_SECOND("Meter per second","m/s",1.0),
    /**
     * This is 1000 m over 3600 s; mile per hour and knot likewise divide 1609.344 m and 1852 m by
     * 3600.
     */
    KILOMETER_PER_HOUR("Kilometer per hour","km/h",0.2777777777777778),
    KILOMETER_PER_SECOND("Kilometer per second","km/s",1000.0),
    CENTIMETER_PER_SECOND("Centimeter per second","cm/s",0.01),
    MILE_PER_HOUR("Mile per hour","mph",0.44704),
    FOOT_PER_SECOND("Foot per second","ft/s",0.3048),
    INCH_PER_SECOND("Inch per second","in/s",0.0254),
    KNOT("Knot","kn",0.5144444444444445),
    /**
     * Mach uses a fixed 340.29 m/s, with no dependence on altitude or temperature.
     */
    MACH("Mach","M",340.29),
    SPEED_OF_LIGHT("Speed of light","c",299792458.0);

    public String displayName;
    public String symbol;
    public double factor;

    SpeedUnit(String displayName, String symbol, double factor) {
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
