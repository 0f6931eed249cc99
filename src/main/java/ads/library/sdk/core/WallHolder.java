package ads.library.sdk.core;

import android.content.Context;

/**
 * Base state shared by holders: a context, an optional listener and a loaded flag.
 */
public abstract class WallHolder {
	public final Context context;
	public AdInteractionListener listener;
	public boolean loaded = false;
	
	public WallHolder(Context context) {
		this.context = context;
	}
}
