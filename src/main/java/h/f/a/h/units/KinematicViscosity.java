/*
 * Lists kinematic viscosity units whose factor is the number of stokes in one unit, so STOKES
 * (factor 1.0) is the base. toBase multiplies by the factor and fromBase divides by it.
 */
package h.f.a.h.units;

import h.f.a.network.ErrorMessages;

public enum KinematicViscosity implements MeasureUnit {
        /**
         * Example: toBase(0.5) gives 5000 St, and SQUARE_FOOT_PER_SECOND.fromBase(5000) gives
         * about 5.382 ft²/s.
         */
        SQUARE_METER_PER_SECOND("Square Meter per Second","m²/s",10000.0),
        SQUARE_FOOT_PER_SECOND("Square Foot per Second","ft²/s",929.0304000008),
        STOKES("Stokes","St",1.0)
        ;

        public String displayName;
        public String symbol;
        public double factor;


        KinematicViscosity(String displayName, String symbol, double factor) {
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
            // Dividing by the factor undoes toBase, so fromBase(toBase(x)) returns x up to
            // rounding.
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
