/*
 * Lists pressure units whose factor is the number of pascals in one unit, with PASCAL (factor 1)
 * as the base. A pressure converts by source.toBase, which multiplies by the factor, and then
 * target.fromBase, which divides by it. toString hands the name and symbol to the shared
 * formatter.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum Pressure implements MeasureUnit{
    /**
     * Example: toBase(1) gives 101325 Pa. MILLIMETER_OF_MERCURY.fromBase turns that into about 760
     * mmHg, and POUNDS_PER_SQUARE_INCH.fromBase turns it into about 14.696 psi.
     */
    ATMOSPHERE("Atmosphere","atm",101325),
    ATMOSPHERE_TECHNICAL("Atmosphere, Technical","at",98066.5),
    BAR("Bar","bar",100000),
    MILLIBAR("Millibar","mbar",100),
    BARYE("Barye","Ba",0.1),
    /**
     * Several entries share a factor, such as MPa, MN/m² and N/mm² at 1000000, or kPa and kN/m² at
     * 1000, so converting within such a group returns the same number.
     */
    MEGAPASCAL("Megapascal","MPa",1000000),
    KILOPASCAL("Kilopascal","kPa",1000),
    HECTOPASCAL("Hectopascal","hPa",100),
    PASCAL("Pascal","Pa",1),
    TORR("Torr","Torr",133.32236842108),
    /**
     * The kgf units scale by 9.80665 per kilogram-force. As a result kgf/cm² equals
     * ATMOSPHERE_TECHNICAL, and kgf/mm² is a further factor of 100 above it.
     */
    KILOGRAM_PER_SQUARE_METER("Kilogram per Square Meter","kgf/m²",9.80665),
    KILOGRAM_PER_SQUARE_CENTIMETER("Kilogram per Square Centimeter","kgf/cm²",98066.5),
    KILOGRAM_PER_SQUARE_MILLIMETER("Kilogram per Square Millimeter","kgf/mm²",9806650),
    MEGANEWTON_PER_SQUARE_METER("Meganewton per Square Meter","MN/m²",1000000),
    KILONEWTON_PER_SQUARE_METER("Kilonewton per Square Meter","kN/m²",1000),
    NEWTON_PER_SQUARE_METER("Newton per Square Meter","N/m²",1),
    NEWTON_PER_SQUARE_CENTIMETER("Newton per Square Centimeter","N/cm²",10000),
    NEWTON_PER_SQUARE_MILLIMETER("Newton per Square Millimeter","N/mm²",1000000),
    THOUSAND_POUNDS_PER_SQUARE_INCH("Thousand Pounds per Square Inch","ksi",6894757.2931783),
    POUNDS_PER_SQUARE_FOOT("Pounds per Square Foot","psf",47.880258980405),
    POUNDS_PER_SQUARE_INCH("Pounds per Square Inch","psi",6894.7572931783),
    CENTIMETER_OF_MERCURY("Centimeter of Mercury","cmHg",1333.2236842108),
    MILLIMETER_OF_MERCURY("Millimeter of Mercury","mmHg",133.32236842108),
    MICROMETER_OF_MERCURY("Micrometer of Mercury","µmHg",0.13332236842108),
    FOOT_OF_MERCURY("Foot of Mercury","ftHg",40636.66752),
    INCH_OF_MERCURY("Inch of Mercury","inHg",3386.3881578991),
    /**
     * Water-column factors scale from 9806.38 Pa per meter, so 1 mH₂O converts to about 999.97
     * kgf/m² rather than 1000.
     */
    METER_OF_WATER("Meter of Water","mH₂O",9806.38),
    CENTIMETER_OF_WATER("Centimeter of Water","cmH₂O",98.0638),
    MILLIMETER_OF_WATER("Millimeter of Water","mmH₂O",9.80638),
    FOOT_OF_WATER("Foot of Water","ftH₂O",2988.984624),
    INCH_OF_WATER("Inch of Water","inH₂O",249.082052);

    public String displayName;
    public String symbol;
    public double factor;

    Pressure(String displayName, String symbol, double factor) {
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
