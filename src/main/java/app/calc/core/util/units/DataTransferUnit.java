/*
 * Each constant holds the bits per second in one of its units: toBase multiplies and fromBase
 * divides, so 100 Mbit/s is 1e8 bit/s, which MEGABYTE_PER_SECOND.fromBase turns into 12.5.
 * toString hands name and symbol to ErrorMessages.formatNameAndSymbol.
 */
package app.calc.core.util.units;

import h.f.a.h.units.MeasureUnit;
import h.f.a.network.ErrorMessages;

/**
 * Rates are held in bits per second.
 */
public enum DataTransferUnit implements MeasureUnit {
    BIT_PER_SECOND("Bit per second","bit/s",1.0),
    KILOBIT_PER_SECOND("Kilobit per second","kbit/s",1000.0),
    MEGABIT_PER_SECOND("Megabit per second","Mbit/s",1000000.0),
    GIGABIT_PER_SECOND("Gigabit per second","Gbit/s",1000000000.0),
    TERABIT_PER_SECOND("Terabit per second","Tbit/s",1000000000000.0),
    /**
     * Byte rates are 8 times the matching bit rate, as a byte is 8 bits: kB/s is 8 × 1000 = 8000.
     */
    BYTE_PER_SECOND("Byte per second","B/s",8.0),
    KILOBYTE_PER_SECOND("Kilobyte per second","kB/s",8000.0),
    MEGABYTE_PER_SECOND("Megabyte per second","MB/s",8000000.0),
    GIGABYTE_PER_SECOND("Gigabyte per second","GB/s",8000000000.0),
    TERABYTE_PER_SECOND("Terabyte per second","TB/s",8000000000000.0),
    /**
     * The binary rates step by 1024: 1024, 1024² = 1048576 and 1024³ = 1073741824 bits per second.
     */
    KIBIBIT_PER_SECOND("Kibibit per second","Kibit/s",1024.0),
    MEBIBIT_PER_SECOND("Mebibit per second","Mibit/s",1048576.0),
    GIBIBIT_PER_SECOND("Gibibit per second","Gibit/s",1073741824.0);

    public String displayName;
    public String symbol;
    public double factor;

    DataTransferUnit(String displayName, String symbol, double factor) {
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
