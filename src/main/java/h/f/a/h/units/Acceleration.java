/*
 * Lists acceleration units, each with a display name, a symbol and a factor giving how many meters
 * per second squared one unit equals, so METER_PER_SECOND_SQUARED with factor 1.0 is the base. A
 * value moves between two units by calling toBase on the source unit and then fromBase on the
 * target unit. The order matters because toBase multiplies by the factor and fromBase divides by
 * it.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum Acceleration implements MeasureUnit {
    /**
     * Example: toBase(2) gives 19.6133 m/s², and GALILEO.fromBase(19.6133) gives 1961.33 cm/s².
     */
    STANDARD_GRAVITY("Standard Gravity","g",9.80665),
    GALILEO("Galileo","cm/s²",0.01),
    KILOMETER_PER_HOUR_PER_SECOND("Kilometer per Hour per Second","km/h.s",0.2777777777778),
    KILOMETER_PER_MINUTE_PER_SECOND("Kilometer per Minute per Second","km/min.s",16.66666666667),
    KILOMETER_PER_SECOND_SQUARED("Kilometer per Second Squared","km/s²",1000.0),
    METER_PER_HOUR_PER_SECOND("Meter per Hour per Second","m/h.s",0.0002777777777778),
    METER_PER_MINUTE_PER_SECOND("Meter per Minute per Second","m/min.s",0.01666666666667),
    METER_PER_SECOND_SQUARED("Meter per Second Squared","m/s²",1.0),
    MILE_PER_HOUR_PER_SECOND("Mile per Hour per Second","mph/s",0.44704),
    MILE_PER_MINUTE_PER_SECOND("Mile per Minute per Second","mpm/s",26.8224),
    MILE_PER_SECOND_SQUARED("Mile per Second Squared","mps²",1609.344),
    FOOT_PER_HOUR_PER_SECOND("Foot per Hour per Second","fph/s",8.466666666667e-05),
    FOOT_PER_MINUTE_PER_SECOND("Foot per Minute per Second","fpm/s",0.00508),
    FOOT_PER_SECOND_SQUARED("Foot per Second Squared","fps²",0.3048),
    INCH_PER_HOUR_PER_SECOND("Inch per Hour per Second","iph/s",7.055555555556e-06),
    INCH_PER_MINUTE_PER_SECOND("Inch per Minute per Second","ipm/s",0.0004233333333333),
    INCH_PER_SECOND_SQUARED("Inch per Second Squared","ips²",0.0254),
    KNOT_PER_SECOND("Knot per Second","kn/s",0.5144444444444),

    ;
    public String displayName;
    public String symbol;
    public double factor;

    Acceleration(String displayName, String symbol, double factor) {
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
        // Dividing by the factor undoes toBase, so fromBase(toBase(x)) returns x up to
        // floating-point rounding.
        return value/this.factor;
    }

    @Override
    public double toBase(double value) {
        return value*this.factor;
    }

    @Override
    public String toString(){
        // Name and symbol are joined by ErrorMessages.formatNameAndSymbol, so the text matches the
        // other unit enums, which call the same formatter.
        return ErrorMessages.formatNameAndSymbol(displayName,symbol);
    }
}
