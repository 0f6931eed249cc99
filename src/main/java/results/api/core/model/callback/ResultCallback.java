/*
 * An IExpr, comparable to other IExprs, whose wrap returns a ResultCallback.
 */
package results.api.core.model.callback;

import org.matheclipse.core.interfaces.IExpr;

public interface ResultCallback extends IExpr, Comparable<IExpr> {
	ResultCallback wrap(IExpr value);
}
