/*
 * Lists dynamic viscosity units, each with a name, a symbol and a factor into poise, the unit at
 * factor 1, so PASCAL_SECOND is 10. toBase multiplies by the factor and fromBase divides by it.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum DynamicViscosityUnit implements MeasureUnit {
    PASCAL_SECOND("Pascal Second", "Pa.s", 10),
    POISE("Poise", "P", 1),
    POUND_PER_FOOT_HOUR("Pound per Foot Hour", "lb/ft.h", 0.004133788732138),
    POUND_PER_FOOT_SECOND("Pound per Foot Second", "lb/ft.s", 14.88163943568),
    /**
     * Both pound-force display names end in a space, which reaches getName and toString unchanged.
     */
    POUND_FORCE_SECOND_PER_SQUARE_FOOT("Pound-Force Second per Square Foot ", "lbf.s/ft²", 478.8025898022),
    POUND_FORCE_SECOND_PER_SQUARE_INCH("Pound-Force Second per Square Inch ", "lbf.s/in²", 68947.57293168);

    public String displayName;
    public String symbol;
    public double factor;

    private DynamicViscosityUnit(String displayName, String symbol, double factor) {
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
        // Example: 20 poise into PASCAL_SECOND is 20 / 10 = 2.
        return valor / factor;
    }
}
