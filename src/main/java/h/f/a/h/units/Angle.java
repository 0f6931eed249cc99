/*
 * Lists angle units whose factor counts the minutes of arc in one unit, which makes MINUTE_OF_ARC
 * (factor 1.0) the base. toBase multiplies by the factor and fromBase divides, so a conversion
 * between units is source.toBase followed by target.fromBase.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum Angle implements MeasureUnit {
        /**
         * Example: toBase(1.5) gives 90 minutes of arc, and GRADIAN.fromBase(90) gives about
         * 1.6667 grad.
         */
        DEGREE("Degree","°",60.0),
        MINUTE_OF_ARC("Minute of arc","'",1.0),
        SECOND_OF_ARC("Second of arc","\"",0.016666666666667),
        RADIAN("Radian","rad",3437.7467707849),
        TURN("Turn","2π rad",21600.0),
        QUADRANT("Quadrant","",5400.0),
        SEXTANT("Sextant","",3600.0),
        OCTANT("Octant","",2700.0),
        SIGN("Sign","",1800.0),
        GRADIAN("Gradian","grad",54.0)

        ;

        public String displayName;
        public String symbol;
        public double factor;


        Angle(String displayName, String symbol, double factor) {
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
            // Dividing by the factor reverses toBase, so fromBase(toBase(x)) returns x up to
            // floating-point rounding.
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
