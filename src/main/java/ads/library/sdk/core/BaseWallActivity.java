/*
 * Wraps a plain Activity for wall screens, resolving layouts and views by resource name, with
 * lifecycle hooks that subclasses may override.
 */
package ads.library.sdk.core;

import android.app.Activity;
import android.view.View;

public abstract class BaseWallActivity {
	public final Activity activity;
	
	public View findViewByName(String name) {
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}
	
	public void setContentViewByName(String name) {
		activity.setContentView(activity.getResources().getIdentifier(name, "layout", activity.getPackageName()));
	}
	
	public BaseWallActivity(Activity activity) {
		this.activity = activity;
		
		// init runs here, before any subclass field initializers, so an initializer would
		// overwrite a field that init set.
		init();
	}
	
	public abstract void init();
	
	public boolean isBackEnabled() {
		return true;
	}
	
	public void onResume() {}
	
	public void onPause() {}
	
	public void onDestroy() {}
}
