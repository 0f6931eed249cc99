/*
 * Each constant holds the bytes in one of its units: toBase multiplies and fromBase divides, so 1
 * MB is 1000000 B, which MEGABIT.fromBase turns into 8. toString hands name and symbol to
 * ErrorMessages.formatNameAndSymbol.
 */
package app.calc.core.util.units;

import h.f.a.h.units.MeasureUnit;
import h.f.a.network.ErrorMessages;

/**
 * Sizes are held in bytes; each prefix step is 1000.
 */
public enum DataStorage1000Unit implements MeasureUnit {
    /**
     * A bit is an eighth of a byte, so every bit factor is its byte factor over 8, as 1000 / 8 =
     * 125 for kilobit.
     */
    BIT("Bit","b",0.125),
    BYTE("Byte","B",1.0),
    KILOBIT("Kilobit","kb",125.0),
    KILOBYTE("Kilobyte","kB",1000.0),
    MEGABIT("Megabit","Mb",125000.0),
    MEGABYTE("Megabyte","MB",1000000.0),
    GIGABIT("Gigabit","Gb",125000000.0),
    GIGABYTE("Gigabyte","GB",1000000000.0),
    TERABIT("Terabit","Tb",125000000000.0),
    TERABYTE("Terabyte","TB",1000000000000.0),
    PETABIT("Petabit","Pb",125000000000000.0),
    PETABYTE("Petabyte","PB",1000000000000000.0),
    EXABYTE("Exabyte","EB",1e+18);

    public String displayName;
    public String symbol;
    public double factor;

    DataStorage1000Unit(String displayName, String symbol, double factor) {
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
