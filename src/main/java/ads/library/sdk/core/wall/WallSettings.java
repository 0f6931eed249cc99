/*
 * Holds the state for loading a wall: the context, an optional listener, the loaded ads and the
 * ready flag that AdapterDataListener sets.
 */
package ads.library.sdk.core.wall;

import android.content.Context;

import ads.library.sdk.core.AdInteractionListener;
import app.ads.loader.Ad;

import java.util.ArrayList;

public class WallSettings {
	public final Context context;
	public AdInteractionListener listener;
	public ArrayList<Ad> items;
	public String title;
	
	public boolean ready = false;
	public int titleColor = 0xFF218CF0;
	
	public WallSettings(Context context) {
		this.context = context;
	}
}
