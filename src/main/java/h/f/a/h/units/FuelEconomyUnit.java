/*
 * Converts fuel-consumption values through liters per 100 kilometers, the unit whose factor is 1.
 * Volume-per-distance constants scale by their own factor. Each distance-per-volume constant
 * instead picks its volume-per-distance partner and inverts the partner's result around 100, so
 * its own factor of 1.0 is never read.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

// Distance-per-volume units are reciprocal to their volume-per-distance counterparts
// and are converted through them instead of through the factor.
public enum FuelEconomyUnit implements MeasureUnit {
	LITER_PER_100_KILOMETERS("Liters per 100 Kilometers", "L/100km", 1.0),
	KILOMETERS_PER_LITER("Kilometers per Liter", "km/L", 1.0),
	LITERS_PER_100_MILES("Liters per 100 Miles", "L/100mi", 0.621371192237334),
	MILES_PER_LITER("Miles per Liter", "mi/L", 1.0),
	US_GALLONS_PER_100_MILES("US Gallons per 100 Miles", "gal/100mi", 2.3521453211830914),
	MILES_PER_US_GALLONS("Miles per US Gallon", "mpg", 1.0),
	UK_GALLONS_PER_100_MILES("UK Gallons per 100 Miles", "gal/100mi", 2.824814868695543),
	MILES_PER_UK_GALLON("Miles per UK Gallon", "mpg", 1.0);
	
	public String name;
	public String symbol;
	public double factor;

	private FuelEconomyUnit(final String name, final String symbol, final double factor)
	{
		this.name = name;
		this.symbol = symbol;
		this.factor = factor;
	}

	@Override
	public String getSymbol()
	{
		return symbol;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public double fromBase(final double v)
	{
		// The partner is chosen by comparing the display name text. If a name string is edited
		// without updating these checks, that constant falls through to the plain factor branch.
		FuelEconomyUnit u;
		if (name.equals("Kilometers per Liter"))
			u = LITER_PER_100_KILOMETERS;
		else if (name.equals("Miles per Liter"))
			u = LITERS_PER_100_MILES;
		else if (name.equals("Miles per US Gallon"))
			u = US_GALLONS_PER_100_MILES;
		else if (name.equals("Miles per UK Gallon"))
			u = UK_GALLONS_PER_100_MILES;
		else
			return v / factor;
		// For example, a base of 5 L/100km gives 100 / LITER_PER_100_KILOMETERS.fromBase(5) = 100
		// / 5 = 20 km/L. A base of 0 yields an infinite double rather than an exception.
		return 100.0 / u.fromBase(v);
	}

	@Override
	public String toString() {
		return ErrorMessages.formatNameAndSymbol(name, symbol);
	}

	@Override
	public double toBase(final double v) {
		FuelEconomyUnit u;
		 if (name.equals("Kilometers per Liter"))
			u = LITER_PER_100_KILOMETERS;
		else if (name.equals("Miles per Liter"))
			u = LITERS_PER_100_MILES;
		else if (name.equals("Miles per US Gallon"))
			u = US_GALLONS_PER_100_MILES;
		else if (name.equals("Miles per UK Gallon"))
			u = UK_GALLONS_PER_100_MILES;
		else
			return v * factor;
		// This applies the same reciprocal the other way. 30 mpg is 100 / 30 gal/100mi, which the
		// partner turns into about 7.84 L/100km base.
		return u.toBase(100.0 / v);
	}
}
