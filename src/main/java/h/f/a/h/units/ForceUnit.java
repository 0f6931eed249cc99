/*
 * Converts force values through newtons, the unit whose factor is 1, with each constant carrying a
 * display name, a symbol and a factor. Like the other unit enums, it multiplies by the factor
 * going into the base and divides by it coming out.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum ForceUnit implements MeasureUnit
{
	MEGANEWTON("Meganewton","MN",1000000),
	KILONEWTON("Kilonewton","kN",1000),
	NEWTON("Newton","N",1),
	MILLINEWTON("Millinewton", "mN", 0.001),
	MICRONEWTON("Micronewton", "µN", 0.000001),
	TON_FORCE("Ton-force", "tnf", 8896.443230521),
	KIP_FORCE("Kip-force","kipf",4448.2216152605),
	POUND_FORCE("Pound-force", "lbf",4.4482216153),
	OUNCE_FORCE("Ounce-force","ozf",0.278013851),
	TONNE_FORCE("Tonne-force","tf",9806.65),
	KILOPOND("Kilopond","kp",9.80665),
	KILOGRAM_FORCE("Kilogram-force","kgf",9.80665),
	GRAVE_FORCE("Grave-force","Gf",9.80665),
	/**
	 * An empty symbol still passes through formatNameAndSymbol in toString. Several rows also share one
	 * factor, for example kp, kgf and Gf are all 9.80665, so a conversion between them returns the
	 * value unchanged.
	 */
	GRAM_FORCE("Gram-force","",0.00980665),
	MILLIGRAVE_FORCE("Milligrave-force","mGf",0.00980665),
	GRAVET_FORCE("Gravet-force","gf",0.00980665),
	MILLIGRAM_FORCE("Milligram-force","",9.80665e-06),
	STHENE("Sthene","sn",1000),
	POUNDAL("Poundal","pdl",0.138254954376),
	DYNE("Dyne","dyn",1e-5);


	public String name;
	public String symbol;
	public double factor;

	private ForceUnit(final String name, final String symbol, final double factor)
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
		// For example, toBase turns 2 kipf into 2 * 4448.2216152605 ≈ 8896.44 N, and fromBase on
		// KILONEWTON divides that to about 8.896 kN.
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
		// Every factor here is positive, so the sign of the input carries through to the base
		// value unchanged.
		return v * factor;
	}
}
