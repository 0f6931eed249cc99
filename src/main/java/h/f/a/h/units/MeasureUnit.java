/*
 * Defines the contract each unit enum implements: name, symbol, and base-value conversion in both
 * directions.
 */
package h.f.a.h.units;

public interface MeasureUnit
{
	String getSymbol();

	String getName();

	double fromBase(double d);

	@Override
	String toString();

	double toBase(double d);
}
