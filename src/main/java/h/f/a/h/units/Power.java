/*
 * Lists power units whose factor is the number of watts in one unit, so WATT (factor 1) is the
 * base. A conversion runs source.toBase, which multiplies by the factor, and then target.fromBase,
 * which divides by it. toString passes the name and symbol to the shared formatter.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum Power implements MeasureUnit {
    MEGAWATT("Megawatt","MW",1000000),
    /**
     * Example: toBase(3) gives 3000 W, and HORSEPOWER_METRIC.fromBase(3000) gives about 4.0789 hp.
     */
    KILOWATT("Kilowatt","kW",1000),
    WATT("Watt","W",1),
    MEGACALORIE_PER_SECOND("Megacalorie per Second","Mcal/s",4186800),
    KILOCALORIE_PER_SECOND("Kilocalorie per Second","kcal/s",4186.8),
    CALORIE_PER_SECOND("Calorie per Second","cal/s",4.1868),
    MEGACALORIE_PER_HOUR("Megacalorie per Hour","Mcal/h",1163),
    KILOCALORIE_PER_HOUR("Kilocalorie per Hour","kcal/h",1.163),
    CALORIE_PER_HOUR("Calorie per Hour","cal/h",0.001163),
    HORSEPOWER_BOILER("Horsepower, Boiler","bhp",9810.657),
    /**
     * Three horsepower entries share the symbol hp but have different factors, so getSymbol alone
     * cannot identify the unit; the display name does.
     */
    HORSEPOWER_ELECTRICAL("Horsepower, Electrical","hp",746),
    HORSEPOWER_MECHANICAL("Horsepower, Mechanical","hp",745.699866),
    HORSEPOWER_METRIC("Horsepower, Metric","hp",735.4988),
    /**
     * Has the same factor as WATT, so J/s and W convert one to one.
     */
    JOULE_PER_SECOND("Joule per Second","J/s",1),
    ERG_PER_SECOND("Erg per Second","erg/s",0.0000001),
    BRITISH_THERMAL_UNIT_PER_SECOND("British Thermal Unit per Second","BTU/s",1055.05585262),
    BRITISH_THERMAL_UNIT_PER_MINUTE("British Thermal Unit per Minute","BTU/min",17.584264210333),
    BRITISH_THERMAL_UNIT_PER_HOUR("British Thermal Unit per Hour","BTU/h",0.29307107017222)
    ;
    public String displayName;
    public String symbol;
    public double factor;

    Power(String displayName, String symbol, double factor) {
        this.displayName = displayName;
        this.symbol = symbol;
        this.factor = factor;
    }

    @Override
    public String getSymbol() {
        return symbol;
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
