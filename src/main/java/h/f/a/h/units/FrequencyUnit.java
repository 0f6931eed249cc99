/*
 * Converts frequency and angular-rate values through hertz, the unit whose factor is 1. toBase
 * multiplies by a constant's factor and fromBase divides by it. Constants are declared
 * alphabetically rather than by size, so their ordinal order says nothing about magnitude.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum FrequencyUnit implements MeasureUnit
{
	ATTOHERTZ("Attohertz","aHz",1e-18),
	CENTIHERTZ("Centihertz","cHz",1E-2),
	DECIHERTZ("Decihertz", "dHz", 1E-1),
	DEGREE_PER_HOUR("Degree per Hour", "deg/h", 7.716049382716e-07),
	DEGREE_PER_MINUTE("Degree per Minute", "deg/m", 4.62962962963e-05),
	DEGREE_PER_SECOND("Degree per Second","deg/s", 0.002777777777778),
	DEKAHERTZ("Dekahertz","daHz",1E1),
	EXAHERTZ("Exahertz","EHz",1E18),
	FEMTOHERTZ("Femtohertz","fHz",1e-15),
	GIGAHERTZ("Gigahertz","GHz",1E9),
	HECTOHERTZ("Hectohertz","hHz",1E2),
	HERTZ("Hertz","Hz",1),
	KILOHERTZ("Kilohertz", "kHz", 1e3),
	MEGAHERTZ("Megahertz", "MHz", 1e6),
	MICROHERTZ("Microhertz", "µHz", 1e-6),
	MILLIHERTZ("Millihertz", "mHz", 1e-3),
	NANOHERTZ("Nanohertz", "nHz", 1e-9),
	PETAHERTZ("Petahertz", "PHz", 1e15),
	PICOHERTZ("Picohertz", "pHz", 1e-12),
	RADIAN_PER_HOUR("Radian per Hour", "rad/h", 4.42097e-05),
	RADIAN_PER_MINUTE("Radian per Minute", "rad/m", 0.0026525824),
	RADIAN_PER_SECOND("Radian per Second", "rad/s", 0.1591549431),
	/**
	 * The literal 3600.0 makes this a floating-point division; written as 1/3600 with integers, it
	 * would evaluate to 0.
	 */
	REVOLUTION_PER_HOUR("Revolution per Hour","rev/h",1/3600.0),
	REVOLUTION_PER_MINUTE("Revolution per Minute","rev/m",0.0166666667),
	TERAHERTZ("Terahertz","THz",1e12);

	public String name;
	public String symbol;
	public double factor;

	private FrequencyUnit(final String name, final String symbol, final double factor)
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
		// For example, toBase turns 120 rev/m into 120 * 0.0166666667 ≈ 2 Hz, and fromBase on
		// KILOHERTZ gives 2 / 1000 = 0.002 kHz.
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
