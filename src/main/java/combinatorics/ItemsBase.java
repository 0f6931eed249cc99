package combinatorics;

import org.matheclipse.core.interfaces.IAST;

/**
 * Base class that keeps an expression and a copy of its elements from index 1 on.
 *
 * @param <T> the element type
 */
public abstract class ItemsBase<T> implements SubsetMarker {

    public final IAST source;
    public Object[]       items;

    /**
     * Initializes this block.
     *
     * @param expr the expression
     */
    public ItemsBase(final IAST expr) {
        this.source = expr;
        // Element i of the expression goes to slot i-1. operandCount() must be at least size()-1,
        // or the loop throws.
        this.items = new Object[expr.argSize()];
        for(int i = 1, j = 0; i < expr.size(); i++, j++)
      this.items[j] = expr.get(i);
    }

  }
