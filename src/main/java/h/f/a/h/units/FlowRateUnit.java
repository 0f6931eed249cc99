/*
 * Converts flow-rate values between a fixed set of units by scaling through liters per hour, the
 * unit whose factor is 1. Each constant stores a display name, a symbol and a multiplier. toBase
 * multiplies by the multiplier and fromBase divides by it, so converting between two units means
 * calling toBase on the source and then fromBase on the target. toString gets its display text
 * from the shared formatter in ErrorMessages.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum FlowRateUnit implements MeasureUnit{
	LITER_PER_DAY("Liter per Day","L/day",0.0416666667),
	LITER_PER_HOUR("Liter per Hour","L/h",1),
	LITER_PER_MINUTE("Liter per Minute","L/min",1*60),
	LITER_PER_SECOND("Liter per Second","L/s",1*60*60),
	
	/**
	 * The US and UK gallon rows reuse the symbols gal/day, GPH, GPM and GPS, so a symbol alone
	 * does not identify a constant; only the name text tells them apart.
	 */
	GALLON_US_LIQ_PER_DAY("Gallon (US, liq.) per Day","gal/day",0.15772549),
	GALLON_US_LIQ_PER_HOUR("Gallon (US, liq.) per Hour","GPH",3.78541182),
	GALLON_US_LIQ_PER_MINUTE("Gallon (US, liq.) per Minute","GPM",227.124709),
	GALLON_US_LIQ_PER_SECOND("Gallon (US, liq.) per Second","GPS",13627.4824),
	
	GALLON_UK_PER_DAY("Gallon UK per Day","gal/day",0.189420803),
	GALLON_UK_PER_HOUR("Gallon UK per Hour","GPH",4.54609926),
	GALLON_UK_PER_MINUTE("Gallon UK per Minute","GPM",272.765961),
	GALLON_UK_PER_SECOND("Gallon UK per Second","GPS",16365.9575),
	
	CUBIC_KILOMETER_PER_DAY("Cubic Kilometer per Day","km³/day",4.16666666666667E10),
	CUBIC_KILOMETER_PER_HOUR("Cubic Kilometer per Hour","km³/h",1000000000000.0),
	CUBIC_KILOMETER_PER_MINUTE("Cubic Kilometer per Minute","km³/min",1000000000000.0*60),
	CUBIC_KILOMETER_PER_SECOND("Cubic Kilometer per Second","km³/s",1000000000000.0*60*60),
	
	CUBIC_METER_PER_DAY("Cubic Meter per Day","m³/day",41.666667),
	CUBIC_METER_PER_HOUR("Cubic Meter per Hour","m³/h",1000.0),
	CUBIC_METER_PER_MINUTE("Cubic Meter per Minute","m³/min",1000.0*60),
	CUBIC_METER_PER_SECOND("Cubic Meter per Second","m³/s",1000.0*60*60),
	
	CUBIC_CENTIMETER_PER_DAY("Cubic Centimeter per Day","cm³/day",4.16666667e-05),
	CUBIC_CENTIMETER_PER_HOUR("Cubic Centimeter per Hour","cm³/h",0.001),
	CUBIC_CENTIMETER_PER_MINUTE("Cubic Centimeter per Minute","cm³/min",0.06),
	CUBIC_CENTIMETER_PER_SECOND("Cubic Centimeter per Second","cm³/s",3.6),
	
	CUBIC_MILE_PER_DAY("Cubic Mile per Day","mi³/day",1.7367424273E11),
	CUBIC_MILE_PER_HOUR("Cubic Mile per Hour","mi³/h",4.1681818254E12),
	CUBIC_MILE_PER_MINUTE("Cubic Mile per Minute","mi³/min",2.5009090953E14),
	CUBIC_MILE_PER_SECOND("Cubic Mile per Second","mi³/s",1.5005454572E16),
	
	CUBIC_FOOT_PER_DAY("Cubic Foot per Day","ft³/day",1.17986861),
	CUBIC_FOOT_PER_HOUR("Cubic Foot per Hour","ft³/h",28.3168464),
	CUBIC_FOOT_PER_MINUTE("Cubic Foot per Minute","ft³/min",1699.01079),
	CUBIC_FOOT_PER_SECOND("Cubic Foot per Second","ft³/s",101940.6477),
	
	CUBIC_INCH_PER_DAY("Cubic Inch per Day","in³/day",0.000682794314),
	CUBIC_INCH_PER_HOUR("Cubic Inch per Hour","in³/h",0.016387064),
	CUBIC_INCH_PER_MINUTE("Cubic Inch per Minute","in³/min",0.983223842),
	CUBIC_INCH_PER_SECOND("Cubic Inch per Second","in³/s",58.9934305)
	;
	


	/**
	 * This field holds display text, while Enum.name() still returns the constant identifier such
	 * as LITER_PER_HOUR. The three fields are public and not final, so writing to one changes
	 * every later conversion for that constant.
	 */
	public String name;
	public String symbol;
	public double factor;

	private FlowRateUnit(final String name, final String symbol, final double factor) {
		this.name = name;
		this.symbol = symbol;
		this.factor = factor;
	}

	@Override
	public String getSymbol() {
		return symbol;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public double fromBase(final double v) {
		// For example, toBase turns 2 L/min into 2 * 60 = 120 in base, and fromBase on
		// CUBIC_METER_PER_HOUR turns that into 120 / 1000 = 0.12 m³/h.
		return v / factor;
	}

	@Override
	public String toString() {
		return ErrorMessages.formatNameAndSymbol(name, symbol);
	}

	@Override
	public double toBase(final double v) {
		return v * factor;
	}
}
