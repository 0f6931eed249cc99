package formula.transform;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.logicng.formulas.Formula;
import org.logicng.formulas.FormulaFactory;
import org.logicng.formulas.FormulaTransformation;
import org.logicng.formulas.FType;
import org.logicng.formulas.cache.TransformationCacheEntry;

/**
 * Rewrites a formula as a DNF, multiplying conjunctions out over disjunctions. Whenever enabled is
 * false the result is null, and because the flag is rechecked between steps, clearing it stops a
 * transformation already in progress.
 */
public final class FactorizedDnfTransform implements FormulaTransformation {
  public boolean enabled = true;

  @Override
  public Formula apply(final Formula formula, final boolean cache) {
    final TransformationCacheEntry key = TransformationCacheEntry.FACTORIZED_DNF;
    // A disabled transformer returns null for every input, including formulas of precedence 6 or
    // more.
    if (!enabled) {
      return null;
    }
    final Formula result;
    // types with a precedence of 6 or more are returned unchanged
    if (formula.type().precedence() >= 6) {
      return formula;
    }
    final Formula cached = formula.transformationCacheEntry(key);
    if (cached != null) {
      return cached;
    }
    // Ordinal 3 is rebuilt with the factory's or over its transformed operands. Ordinal 4 has its
    // transformed operands multiplied out pairwise.
    switch (formula.type().ordinal()) {
      case 0:
      case 1:
      case 2:
      case 5:
        // This recursion ends only if nnf() yields a type other than ordinals 0, 1, 2 or 5.
        result = apply(formula.nnf(), cache);
        break;
      case 3: {
        // The linked set drops transformed operands that are equal and keeps the first-seen order.
        final Set<Formula> opsSet = new LinkedHashSet<>();
        for (final Formula op : formula) {
          final Formula transformed = apply(op, cache);
          if (!enabled) {
            return null;
          }
          opsSet.add(transformed);
        }
        result = formula.factory().or(opsSet);
        break;
      }
      case 4: {
        final Set<Formula> ops = new LinkedHashSet<>();
        for (final Formula op : formula) {
          if (!enabled) {
            return null;
          }
          ops.add(apply(op, cache));
        }
        final Iterator<Formula> iterator = ops.iterator();
        // Assumes at least one operand. With no operands, next() throws NoSuchElementException.
        Formula product = iterator.next();
        while (iterator.hasNext()) {
          if (!enabled) {
            return null;
          }
          // Folds from the left, so operands a, b, c become (a*b)*c.
          product = multiplyDnf(product, iterator.next());
        }
        result = product;
        break;
      }
      default:
        throw new IllegalArgumentException("Could not process the formula type " + formula.type());
    }
    if (!enabled) {
      return null;
    }
    // Only reached while enabled, so a null result is never cached.
    if (cache) {
      formula.setTransformationCacheEntry(key, result);
    }
    return result;
  }
  /**
   * Multiplies two factorized DNFs.
   *
   * @param f1 the first DNF to multiply
   * @param f2 the second DNF to multiply
   * @return the product formula
   */
  public final Formula multiplyDnf(final Formula f1, final Formula f2) {
    final FType or = FType.OR;
    if (!this.enabled)
      return null;

    final FormulaFactory f = f1.factory();
    // easy case where one formula is not a disjunction
    if (f1.type() != or && f2.type() != or)
      return f.and(f1, f2);

    // at least one side is a disjunction --> iterate over operands
    final LinkedHashSet<Formula> ops = new LinkedHashSet<>();
    // The operands of whichever side is a disjunction are iterated, f1 first. The other side is
    // passed whole, and the recursion splits it too if it is a disjunction. For example,
    // (a|b)*(c|d) gives a*(c|d), b*(c|d), and then a&c, a&d, b&c, b&d.
    for (final Formula op : f1.type() == or ? f1 : f2) {
      final Formula product = multiplyDnf(op, f1.type() == or ? f2 : f1);
      if (this.enabled)
        ops.add(product);
      else
        return null;
    }
    return f.or(ops);
  }

  @Override
  public String toString() {
    return FactorizedDnfTransform.class.getSimpleName();
  }
}
