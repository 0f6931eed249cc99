/*
 * When a small ad's call-to-action button is clicked, calls the ad's openAdUrl with the context of
 * its cell's owning adapter.
 */
package ads.library.sdk.core.wall;

import android.view.View;

import app.ads.loader.Ad;

public class SmallItemClickListener implements View.OnClickListener {
	public final AppWallAdapter.SmallItemHolder holder;
	public final Ad item;
	
	public SmallItemClickListener(AppWallAdapter.SmallItemHolder holder, Ad item) {
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		item.openAdUrl(holder.adapter.context);
	}
}
