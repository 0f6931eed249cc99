/*
 * Each constant holds the seconds in one of its units; toBase multiplies and fromBase divides, so
 * 1 week gives 604800 s, which HOUR.fromBase turns into 168. toString hands name and symbol to
 * ErrorMessages.formatNameAndSymbol.
 */
package app.calc.core.util.units;

import h.f.a.h.units.MeasureUnit;
import h.f.a.network.ErrorMessages;

/**
 * Times are held in seconds.
 */
public enum TimeUnit implements MeasureUnit {
    /**
     * Decade, century and millennium are 10, 100 and 1000 years of 365 days, with no leap days,
     * and have empty symbols.
     */
    MILLENNIUM("Millennium","",31536000000.0),
    CENTURY("Century","",3153600000.0),
    DECADE("Decade","",315360000.0),
    YEAR("Year","y",31536000.0),
    /**
     * A month is a twelfth of that year, 2628000 s or about 30.42 days.
     */
    MONTH("Month","mo",2628000.0),
    WEEK("Week","wk",604800.0),
    DAY("Day","d",86400.0),
    HOUR("Hour","h",3600.0),
    MINUTE("Minute","min",60.0),
    SECOND("Second","s",1.0),
    MILLISECOND("Millisecond","ms",0.001),
    MICROSECOND("Microsecond","\u00b5s",1e-06),
    NANOSECOND("Nanosecond","ns",1e-09),
    PICOSECOND("Picosecond","ps",1e-12);

    public String displayName;
    public String symbol;
    public double factor;

    TimeUnit(String displayName, String symbol, double factor) {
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
