/*
 * Enum singleton that holds one app-private SharedPreferences file; all three fields point to it,
 * and each stays null until init is called with a context.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public enum AppPreferences {
	INSTANCE;
	
	public SharedPreferences prefs, preferences, sharedPreferences;
	
	public static final AppPreferences instance = INSTANCE;
	
	/**
	 * The context is ignored here, so this does not call init.
	 */
	public static AppPreferences getInstance(Context context) {
		return INSTANCE;
	}
	
	public void init(Context context) {
		prefs = preferences = sharedPreferences = context.getSharedPreferences("math_calculator_app", Context.MODE_PRIVATE);
	}
}
