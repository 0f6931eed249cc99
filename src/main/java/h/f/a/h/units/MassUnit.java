/*
 * Lists mass units from nanograms to long tons, each with a name, a symbol and a factor into
 * kilograms, the unit at factor 1. toBase multiplies by the factor and fromBase divides, so a
 * stone becomes pounds as POUND.fromBase(STONE.toBase(1)). Each constant is a single shared
 * instance whose fields are public and not final.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum MassUnit implements MeasureUnit {
    TONNE("Tonne", "t", 1e3),
    /**
     * CENTNER and HIST_POOD have empty symbols, so toString depends on ErrorMessages.formatNameAndSymbol
     * for how an empty symbol is shown.
     */
    CENTNER("Centner", "", 1e2),
    KILOGRAM("Kilogram", "kg", 1),
    GRAM("Gram", "g", 1e-3),
    MILLIGRAM("Milligram", "mg", 1e-6),
    MICROGRAM("Microgram", "\u00b5g", 1e-9),
    NANOGRAM("Nanogram", "ng", 1e-12),
    TON_LONG("Ton, long", "ton", 1016.0469088),
    TON_SHORT("Ton, short", "sh tn", 907.18474),
    HUNDREDWEIGHT_LONG("Hundredweight, long", "cwt", 50.80234544),
    CENTAL("Cental", "sh cwt", 45.359237),
    QUARTER("Quarter", "qrt", 12.70058636),
    /**
     * Example: STONE.toBase(1) is 6.35029318 kg, and dividing by POUND's 0.45359237 gives 14.
     */
    STONE("Stone", "st", 6.35029318),
    POUND("Pound", "lb av", 0.45359237),
    POUND_TROY("Pound, troy", "lb t", 0.37324169999994),
    OUNCE("Ounce", "oz av", 0.028349523125),
    OUNCE_TROY("Ounce, troy", "oz t", 0.031103474999995),
    DRAM("Dram", "dr av", 0.0017718452),
    DRAM_TROY("Dram, troy", "dr t", 0.0038879346),
    PENNYWEIGHT("Pennyweight", "pwt", 0.00155517384),
    CARAT("Carat", "kt", 0.0002051965483333),
    CARAT_METRIC("Carat, Metric", "ct", 0.0002),
    GRAIN("Grain", "gr", 0.00006479891),
    HIST_POOD("[Hist.] Pood", "", 16.3804964);

    public String displayName;
    public String symbol;
    /**
     * Writing this field changes the result of every later conversion with that constant across
     * the program.
     */
    public double factor;

    private MassUnit(String displayName, String symbol, double factor) {
        this.displayName = displayName;
        this.symbol = symbol;
        this.factor = factor;
    }

    @Override
    public String toString() {
        return ErrorMessages.formatNameAndSymbol(displayName, symbol);
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public double toBase(double valor) {
        return valor * factor;
    }

    @Override
    public double fromBase(double valor) {
        // Example: 1 kg into GRAIN is 1 / 0.00006479891, about 15432.
        return valor / factor;
    }
}
