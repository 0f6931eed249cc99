/*
 * When the big ad's call-to-action button is clicked, calls the ad's openAdUrl with the context of
 * the holder's owning adapter.
 */
package ads.library.sdk.core.wall;

import android.view.View;

import app.ads.loader.Ad;

public class BigItemClickListener implements View.OnClickListener {
	public final AppWallAdapter.BigItemHolder holder;
	public final Ad item;
	
	public BigItemClickListener(AppWallAdapter.BigItemHolder bigItemHolder, Ad item) {
		this.holder = bigItemHolder;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		item.openAdUrl(holder.adapter.context);
	}
}
