package ads.library.sdk.core;

import android.content.Context;

/**
 * Base state shared by holders: a context, an optional listener and a loading flag.
 */
public abstract class WallHolder {
	public final Context context;
	public AdInteractionListener listener;
	public boolean isLoading = false;
	
	public WallHolder(Context context) {
		this.context = context;
	}
}
