/*
 * Lists angular velocity units whose factor is the number of revolutions per hour in one unit,
 * with REVOLUTION_PER_HOUR (factor 1.0) as the base. A conversion runs source.toBase, which
 * multiplies by the factor, and then target.fromBase, which divides by it.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum AngularVelocity implements MeasureUnit {
    /**
     * The week, day and radian factors are rounded decimals, so conversions through them are
     * approximate in the last digits.
     */
    REVOLUTION_PER_WEEK("Revolution per Week","r/wk",0.005952381),
    REVOLUTION_PER_DAY("Revolution per Day","r/d",0.041666667),
    REVOLUTION_PER_HOUR("Revolution per Hour","r/h",1.0),
    REVOLUTION_PER_MINUTE("Revolution per Minute","r/min",60.0),
    REVOLUTION_PER_SECOND("Revolution per Second","r/s",3600.0),
    RADIAN_PER_WEEK("Radian per Week","rad/wk",0.00094735088),
    RADIAN_PER_DAY("Radian per Day","rad/d",0.00663145585),
    RADIAN_PER_HOUR("Radian per Hour","rad/h",0.159154943),
    RADIAN_PER_MINUTE("Radian per Minute","rad/min",9.54929614),
    RADIAN_PER_SECOND("Radian per Second","rad/s",572.957779),
    DEGREE_PER_WEEK("Degree per Week","°/wk",1.65343915e-05),
    DEGREE_PER_DAY("Degree per Day","°/d",0.000115740741),
    DEGREE_PER_HOUR("Degree per Hour","°/h",0.00277777778),
    DEGREE_PER_MINUTE("Degree per Minute","°/min",0.166666667),
    /**
     * One degree per second is 3600 degrees per hour, or 10 revolutions per hour. So toBase(36)
     * gives 360 r/h, and REVOLUTION_PER_MINUTE.fromBase(360) gives 6 r/min.
     */
    DEGREE_PER_SECOND("Degree per Second","°/s",10)

    ;
    public String displayName;
    public String symbol;
    public double factor;

    AngularVelocity(String displayName, String symbol, double factor) {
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
