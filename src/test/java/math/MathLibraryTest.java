/*
 * Checks parts of a math library directly, without Android. It compares the real and complex Gamma
 * functions with known values and with a modulus identity, checks the order CombinationIterator
 * yields, and checks that FactorizedDnfTransform expands LogicNG formulas.
 */
package math;

import static org.junit.Assert.assertEquals;

import combinatorics.CombinationIterator;
import formula.transform.FactorizedDnfTransform;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import math.complex.ComplexNumber;
import math.special.Gamma;
import org.junit.Test;
import org.logicng.formulas.FormulaFactory;
import org.logicng.formulas.Variable;

public class MathLibraryTest {

    @Test
    public void gammaOfFiveAndOneHalf() {
        // Gamma(5) = 4! = 24 and Gamma(1/2) = sqrt(pi), and the complex path must agree with the
        // real one.
        assertEquals(24.0, Gamma.gammaValue(5), 1e-12);
        assertEquals(Math.sqrt(Math.PI), Gamma.gammaValue(0.5), 1e-12);
        assertEquals(24.0, Gamma.gamma(new ComplexNumber(5, 0)).getReal(), 1e-12);
        assertEquals(Math.sqrt(Math.PI), Gamma.gamma(new ComplexNumber(0.5, 0)).getReal(), 1e-12);
        // Negative non-integer argument: Gamma(-2.5) = Gamma(0.5) / ((-2.5)(-1.5)(-0.5)) =
        // sqrt(pi) / -1.875, about -0.9453.
        assertEquals(-0.9453087204829419, Gamma.gamma(new ComplexNumber(-2.5, 0)).getReal(), 1e-12);
    }

    @Test
    public void gammaWithLargeImaginaryPartUsesDuplicationAndMultiplication() {
        // |Gamma(1/2 + iy)|^2 = pi / cosh(pi y)
        for (double y : new double[] {5, 12}) {
            double n = Gamma.gamma(new ComplexNumber(0.5, y)).norm();
            // norm() is compared with the squared modulus, so it must return |z|^2. The ratio
            // keeps the check relative, since at y=12 the expected value is around 1e-16.
            assertEquals(1.0, n / (Math.PI / Math.cosh(Math.PI * y)), 1e-9);
        }
    }

    @Test
    public void fourChooseTwoGivesSixPairs() {
        List<String> pairs = new ArrayList<>();
        int[] c;
        // next() returns null when the combinations run out. Only the first two slots of each
        // array are kept, and pairs come in lexicographic order.
        for (CombinationIterator it = new CombinationIterator(4, 2); (c = it.next()) != null; ) {
            pairs.add(Arrays.toString(Arrays.copyOf(c, 2)));
        }
        assertEquals("[[0, 1], [0, 2], [0, 3], [1, 2], [1, 3], [2, 3]]", pairs.toString());
    }

    @Test
    public void factorizedDnfMultipliesOut() {
        FormulaFactory f = new FormulaFactory();
        Variable a = f.variable("a"), b = f.variable("b"), c = f.variable("c");
        // (a|b)&c must be multiplied out to (a&c)|(b&c).
        assertEquals(f.or(f.and(a, c), f.and(b, c)), new FactorizedDnfTransform().apply(f.and(f.or(a, b), c), false));
        // an implication goes through its negation normal form
        assertEquals(f.or(f.and(a.negate(), b.negate()), c), new FactorizedDnfTransform().apply(f.implication(f.or(a, b), c), true));
    }
}
