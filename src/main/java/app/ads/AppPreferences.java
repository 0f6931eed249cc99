package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public enum AppPreferences {
	INSTANCE;
	
	/**
	 * Null until init is called with a context.
	 */
	public SharedPreferences prefs;
	
	public void init(Context context) {
		prefs = context.getSharedPreferences("math_calculator_app", Context.MODE_PRIVATE);
	}
}
