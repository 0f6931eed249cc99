package results.api.core.model.callback;

import app.numeric.Value;

/**
 * Combines Value with ordering against any Value; wrap returns a ResultCallback for the given
 * value.
 */
public interface ResultCallback extends Value, Comparable<Value> {
	ResultCallback wrap(Value value);
}
