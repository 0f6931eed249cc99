/*
 * Each constant holds the bytes in one of its units, multiplied by toBase and divided by fromBase:
 * 1 GiB gives 1073741824 B, which MEBIBYTE.fromBase turns into 1024. toString hands name and
 * symbol to ErrorMessages.formatNameAndSymbol.
 */
package app.calc.core.util.units;

import h.f.a.h.units.MeasureUnit;
import h.f.a.network.ErrorMessages;

/**
 * Sizes are held in bytes; each prefix step is 1024.
 */
public enum DataStorage1024Unit implements MeasureUnit {
    BIT("Bit","b",0.125),
    BYTE("Byte","B",1.0),
    /**
     * Bit units are their byte unit over 8: a kibibit is 1024 bits, which is 128 bytes.
     */
    KIBIBIT("Kibibit","Kib",128.0),
    KIBIBYTE("Kibibyte","KiB",1024.0),
    MEBIBIT("Mebibit","Mib",131072.0),
    MEBIBYTE("Mebibyte","MiB",1048576.0),
    GIBIBIT("Gibibit","Gib",134217728.0),
    GIBIBYTE("Gibibyte","GiB",1073741824.0),
    TEBIBIT("Tebibit","Tib",137438953472.0),
    TEBIBYTE("Tebibyte","TiB",1099511627776.0),
    PEBIBYTE("Pebibyte","PiB",1125899906842624.0),
    /**
     * This literal rounds to exactly 2^60, which is 1024 to the sixth.
     */
    EXBIBYTE("Exbibyte","EiB",1.152921504606847e+18);

    public String displayName;
    public String symbol;
    public double factor;

    DataStorage1024Unit(String displayName, String symbol, double factor) {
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
