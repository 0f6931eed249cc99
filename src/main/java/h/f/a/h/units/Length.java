/*
 * Lists length units whose factor is the number of meters in one unit, with METER (factor 1.0) as
 * the base. A length converts between units by source.toBase, which multiplies by the factor, and
 * then target.fromBase, which divides by it. toString labels each unit through the shared
 * name-and-symbol formatter.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum Length implements MeasureUnit {
    KILOMETER("Kilometer","km",1000.0),
    HECTOMETER("Hectometer","hm",100.0),
    DECAMETER("Decameter","dam",10.0),
    METER("Meter","m",1.0),
    DECIMETER("Decimeter","dm",0.1),
    CENTIMETER("Centimeter","cm",0.01),
    MILLIMETER("Millimeter","mm",0.001),
    MICRON("Micron","µm",0.000001),
    NANOMETER("Nanometer","nm",0.000000001),
    ANGSTROM("Angstrom","Å",0.0000000001),
    PICOMETER("Picometer","pm",0.000000000001),
    /**
     * Example: toBase(3) gives 4828.032 m, which LAND_LEAGUE.fromBase turns into 1 lea because
     * that is its factor.
     */
    MILE("Mile","mi",1609.344),
    FURLONG("Furlong","fur",201.168),
    CHAIN("Chain","ch",20.1168),
    ROD("Rod","rd",5.0292),
    YARD("Yard","yd",0.9144),
    FOOT("Foot","ft",0.3048),
    LINK("Link","li",0.201168),
    HAND("Hand","hh",0.1016),
    INCH("Inch","in",0.0254),
    THOU("Thou","th",2.54e-05),
    NAUTICAL_MILE("Nautical mile","NM",1852.0),
    CABLE("Cable","cbl",185.2),
    FATHOM("Fathom","ftm",1.8288),
    /**
     * Both leagues use the symbol lea, so only the display name tells them apart.
     */
    LAND_LEAGUE("[Hist.] Land league","lea",4828.032),
    NAUTICAL_LEAGUE("[Hist.] Nautical league","lea",5556.0);
    ;

    public String displayName;
    public String symbol;
    public double factor;

    Length(String displayName, String symbol, double factor) {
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
