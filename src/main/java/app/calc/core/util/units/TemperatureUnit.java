/*
 * Each constant carries an offset besides its factor, and fromBase undoes toBase by removing the
 * offset before dividing by the factor, so converting 0 does not give 0 for Celsius, Fahrenheit or
 * Réaumur. toString hands name and symbol to ErrorMessages.formatNameAndSymbol.
 */
package app.calc.core.util.units;

import h.f.a.h.units.MeasureUnit;
import h.f.a.network.ErrorMessages;

/**
 * Temperatures are held in kelvins: base = value * factor + offset. For example, 100 °C gives
 * 373.15 K, and Fahrenheit's fromBase of that gives 212.
 */
public enum TemperatureUnit implements MeasureUnit {
    CELSIUS("Celsius","°C",1.0,273.15),
    /**
     * The offset is 459.67 × 5/9 ≈ 255.37 K, so 32 °F gives 17.78 + 255.37 = 273.15 K.
     */
    FAHRENHEIT("Fahrenheit","°F",5.0/9.0,459.67*5.0/9.0),
    KELVIN("Kelvin","K",1.0,0.0),
    RANKINE("Rankine","°R",5.0/9.0,0.0),
    /**
     * 80 °Ré × 1.25 = 100, plus 273.15, gives 373.15 K.
     */
    REAUMUR("Réaumur","°Ré",1.25,273.15);

    public String displayName;
    public String symbol;
    public double factor;
    public double offset;

    TemperatureUnit(String displayName, String symbol, double factor, double offset) {
        this.displayName = displayName;
        this.symbol = symbol;
        this.factor = factor;
        this.offset = offset;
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
        return (value-this.offset)/this.factor;
    }

    @Override
    public double toBase(double value) {
        return value*this.factor+this.offset;
    }

    @Override
    public String toString(){
        return ErrorMessages.formatNameAndSymbol(displayName,symbol);
    }
}
