/*
 * When a medium ad's call-to-action button is clicked, calls the ad's openAdUrl with the context
 * of the holder's owning adapter.
 */
package ads.library.sdk.core.wall;

import android.view.View;

import app.ads.loader.Ad;

public class MediumItemClickListener implements View.OnClickListener {
	public final AppWallAdapter.MediumItemHolder holder;
	public final Ad item;
	
	public MediumItemClickListener(AppWallAdapter.MediumItemHolder holder, Ad item) {
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		item.openAdUrl(holder.adapter.context);
	}
}
