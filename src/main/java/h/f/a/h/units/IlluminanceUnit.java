/*
 * Converts illuminance values through lux, which shares factor 1 with lumen per square meter.
 * toBase multiplies by a constant's factor and fromBase divides by it.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum IlluminanceUnit implements MeasureUnit
{
	LUMEN_PER_SQUARE_METER("Lumen per Square Meter", "lm/m²", 1.0),
	LUMEN_PER_SQUARE_CENTIMETER("Lumen per Square Centimeter","lm/cm²",10000.0),

	LUMEN_PER_SQUARE_FOOT("Lumen per Square Foot","lm/ft²",10.7639104167),
	LUMEN_PER_SQUARE_INCH("Lumen per Square Inch","lm/in²",1550.003100006),

	/**
	 * Footcandle shares its factor with lumen per square foot, as phot does with lumen per square
	 * centimeter. So 3 fc is 3 * 10.7639104167 ≈ 32.29 lx.
	 */
	FOOTCANDLE("Footcandle","fc",10.7639104167),

	LUX("Lux","lx",1),
	PHOT("Phot","ph",10000.0),

	;

	public String name;
	public String symbol;
	public double factor;

	private IlluminanceUnit(final String name, final String symbol, final double factor)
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
		return v / factor;
	}

	@Override
	public String toString()
	{
		return ErrorMessages.formatNameAndSymbol(name, symbol);
	}

	@Override
	public double toBase(final double v)
	{
		return v * factor;
	}
}
