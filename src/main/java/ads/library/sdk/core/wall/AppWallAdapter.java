/*
 * Turns a flat list of ads into typed wall rows and renders them in a ListView. The constructor
 * measures the screen to pick a column count and an item width, then groups the ads into rows.
 * getView reads each row's type, reuses a convertView only when its tagged holder matches that
 * type, and fills it through that holder's static bind. Holders find their views by resource name,
 * and each bind attaches a click listener that keeps the holder so it can reach this adapter's
 * context.
 */
package ads.library.sdk.core.wall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.adfamily.ui.StarProgressView;

import app.ads.loader.Ad;
import app.support.compat.util.display.DisplayUtils;

import java.util.ArrayList;

public class AppWallAdapter extends BaseAdapter {
	public final Context context;
	/**
	 * Static, so each new adapter overwrites it for all instances; the constructor sets it to
	 * columns + 1, the first ad index after the first full small row.
	 */
	public static int mediumItemIndex = 4;
	public final ArrayList<Ad> items;
	public final ArrayList<WallItem> rows = new ArrayList<>();
	/**
	 * The constructor replaces this with the number of 120 dp cells that fit across the screen.
	 */
	public int columns = 3;
	public int itemWidth;
	
	/**
	 * Views of one small ad cell; SmallRowHolder creates one per column and lays them side by
	 * side.
	 */
	public class SmallItemHolder {
		final AppWallAdapter adapter = AppWallAdapter.this;
		public View root;
		public ImageView icon;
		public TextView headline;
		public StarProgressView starProgress;
		public TextView rateCount;
		public Button ctaButton;
		
		public SmallItemHolder() {
			// Inflated without a parent, so the layout params set by SmallRowHolder decide the
			// cell's width and margins.
			root = LayoutInflater.from(context).inflate(layoutId(AppWallAdapter.this, "ad_family_app_wall_small_item_layout"), null);
			icon = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_small_icon"));
			headline = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_small_headline"));
			starProgress = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_small_star_progress"));
			rateCount = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_small_rate_count"));
			ctaButton = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_small_call_to_action"));
		}
	}
	
	public class MediumItemHolder {
		final AppWallAdapter adapter = AppWallAdapter.this;
		public View root;
		public ImageView icon;
		public TextView headline;
		public TextView body;
		public StarProgressView starProgress;
		public TextView rateCount;
		public TextView ctaButton;
		
		public MediumItemHolder() {
			root = LayoutInflater.from(context).inflate(layoutId(AppWallAdapter.this, "ad_family_app_wall_medium_item_layout"), null);
			icon = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_medium_icon"));
			headline = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_medium_headline"));
			body = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_medium_body"));
			starProgress = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_medium_star_progress"));
			rateCount = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_medium_rate_count"));
			ctaButton = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_medium_call_to_action"));
		}
		
		/**
		 * Fills a medium row from one ad and replaces the button's click listener, so a reused
		 * view opens the newly bound ad.
		 */
		public static void bind(MediumItemHolder holder, Ad item) {
			item.loadIcon(holder.icon);
			holder.starProgress.setProgress(item.rate);
			holder.rateCount.setText(String.valueOf(item.rateCount));
			holder.headline.setText(item.headline);
			holder.body.setText(item.body);
			holder.ctaButton.setText(item.callToAction);
			holder.ctaButton.setOnClickListener(new MediumItemClickListener(holder, item));
		}
	}
	
	public class BigItemHolder {
		final AppWallAdapter adapter = AppWallAdapter.this;
		public View root;
		public ImageView icon;
		public TextView headline;
		public TextView body;
		public StarProgressView starProgress;
		public TextView rateCount;
		public ImageView mainImage;
		public Button ctaButton;
		
		public BigItemHolder() {
			root = LayoutInflater.from(context).inflate(layoutId(AppWallAdapter.this, "ad_family_app_wall_big_item_layout"), null);
			
			icon = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_big_icon"));
			headline = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_big_headline"));
			body = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_big_body"));
			starProgress = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_big_star_progress"));
			rateCount = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_big_rate_count"));
			mainImage = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_big_main_image"));
			ctaButton = root.findViewById(resId(AppWallAdapter.this, "ad_family_app_wall_big_call_to_action"));
		}
		
		/**
		 * Works like the medium bind but also loads the banner into mainImage; AdapterDataListener
		 * preloads that banner for the first ad, which is the one shown big.
		 */
		public static void bind(BigItemHolder holder, Ad item) {
			item.loadIcon(holder.icon);
			item.loadBanner(holder.mainImage);
			holder.headline.setText(item.headline);
			holder.body.setText(item.body);
			holder.starProgress.setProgress(item.rate);
			holder.rateCount.setText(String.valueOf(item.rateCount));
			holder.ctaButton.setText(item.callToAction);
			holder.ctaButton.setOnClickListener(new BigItemClickListener(holder, item));
		}
	}
	
	/**
	 * One small row: a FrameLayout wrapping a horizontal LinearLayout of cells, using the columns
	 * and itemWidth in effect when the row is created.
	 */
	public class SmallRowHolder {
		public FrameLayout container;
		public ArrayList<SmallItemHolder> items;
		
		public SmallRowHolder() {
			container = new FrameLayout(context);
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			items = new ArrayList<>();
			
			// Edge cells get 8 dp on their outer side and 4 dp elsewhere, so neighbours sit 8 dp
			// apart; with 3 columns the gaps total 8 × 4 = 32 dp, the padding * (columns + 1) the
			// constructor took out of the screen width.
			int margin = DisplayUtils.dpToPx(context, 4.0f);
			int firstLeftMargin = DisplayUtils.dpToPx(context, 8.0f);
			
			LinearLayout.LayoutParams childLayoutParams;
			
			for (int i = 0; i < columns; i++) {
				SmallItemHolder child = new SmallItemHolder();
				childLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				childLayoutParams.topMargin = margin;
				childLayoutParams.bottomMargin = margin;
				childLayoutParams.leftMargin = i == 0 ? firstLeftMargin : margin;
				childLayoutParams.rightMargin = i == columns - 1 ? firstLeftMargin : margin;
				linearLayout.addView(child.root, childLayoutParams);
				items.add(child);
			}
			container.addView(linearLayout);
		}
		
		/**
		 * Binds ads to cells by position; items holds at most columns ads, because the constructor
		 * never fills a row past that.
		 */
		public static void bind(SmallRowHolder holder, ArrayList<Ad> items) {
			for (int i = 0; i < holder.items.size(); i++) {
				SmallItemHolder child = holder.items.get(i);
				if (i < items.size()) {
					child.root.setVisibility(View.VISIBLE);
					
					Ad item = items.get(i);
					
					item.loadIcon(child.icon);
					child.starProgress.setProgress(item.rate);
					child.rateCount.setText(String.valueOf(item.rateCount));
					child.headline.setText(item.headline);
					child.ctaButton.setText(item.callToAction);
					child.ctaButton.setOnClickListener(new SmallItemClickListener(child, item));
				} else {
					// INVISIBLE rather than GONE keeps the empty cell's width, so a short last row
					// stays aligned with the full rows above it.
					child.root.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	
	public class HeaderHolder {
		public View root;
		
		public HeaderHolder() {
			root = LayoutInflater.from(context).inflate(layoutId(AppWallAdapter.this, "ad_family_app_wall_header_item_layout"), null);
		}
	}
	
	/**
	 * Looks up a layout by name in the context's package; getIdentifier returns 0 when no such
	 * resource exists.
	 */
	public static int layoutId(AppWallAdapter adapter, String name) {
		return adapter.context.getResources().getIdentifier(name, "layout", adapter.context.getPackageName());
	}
	
	public static int resId(AppWallAdapter adapter, String name) {
		return adapter.context.getResources().getIdentifier(name, "id", adapter.context.getPackageName());
	}
	
	public AppWallAdapter(Context context, ArrayList<Ad> items) {
		this.items = items;
		this.context = context;
		
		// Example: if 120 dp is 360 px on a 1080 px screen, columns = 3; if 8 dp is 24 px, the
		// available width is 1080 - 24 × 4 = 984 and itemWidth = 984 / 3 = 328.
		int width = DisplayUtils.dpToPx(context, 120.0f);
		columns = context.getResources().getDisplayMetrics().widthPixels / width;
		
		float padding = DisplayUtils.dpToPx(context, 8.0f);
		float availableWidth = context.getResources().getDisplayMetrics().widthPixels - padding * (columns + 1);
		itemWidth = (int) (availableWidth / columns);
		
		// With 3 columns this is 4: ads 1 to 3 fill exactly the first small row, so the medium ad
		// comes right after it.
		mediumItemIndex = columns + 1;
		
		WallItem item = null;
		
		rows.clear();
		
		// The first ad is shown big, then a header and rows of small ads; the ad at index mediumItemIndex is shown medium.
		for (int i = 0; i < this.items.size(); i++) {
			if (i == 0) {
				rows.add(new WallItem(WallItem.ItemType.BIG_ITEM, this.items.get(i)));
			} else if (i == 1) {
				rows.add(new WallItem(WallItem.ItemType.HEADER));
				item = new WallItem(WallItem.ItemType.SMALL_ITEM);
				item.children.add(this.items.get(i));
				rows.add(item);
			} else if (i == mediumItemIndex) {
				rows.add(new WallItem(WallItem.ItemType.MEDIUM_ITEM, this.items.get(i)));
			} else {
				// Adds to the open small row until it holds columns ads, then starts a new row.
				// With 3 columns and 8 ads the rows are BIG(0), HEADER, SMALL(1,2,3), MEDIUM(4),
				// SMALL(5,6,7).
				if (item != null && item.children.size() < columns) {
					item.children.add(this.items.get(i));
				} else {
					item = new WallItem(WallItem.ItemType.SMALL_ITEM);
					item.children.add(this.items.get(i));
					rows.add(item);
				}
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return rows.size();
	}
	
	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WallItem item = rows.get(position);
		
		Object holder = null;
		View view = null;
		
		// Only one view type is declared, so the list may pass back a view built for another row
		// type; the instanceof checks below catch this and build a new holder.
		if (convertView != null) {
			holder = convertView.getTag();
		}
		
		switch (item.type) {
			case BIG_ITEM:
				if (holder instanceof BigItemHolder) {
					view = convertView;
					BigItemHolder.bind((BigItemHolder) holder, item.item);
				} else {
					BigItemHolder bigItemHolder = new BigItemHolder();
					view = bigItemHolder.root;
					view.setTag(bigItemHolder);
					BigItemHolder.bind(bigItemHolder, item.item);
				}
				break;
			case MEDIUM_ITEM:
				if (holder instanceof MediumItemHolder) {
					view = convertView;
					MediumItemHolder.bind((MediumItemHolder) holder, item.item);
				} else {
					MediumItemHolder mediumItemHolder = new MediumItemHolder();
					view = mediumItemHolder.root;
					view.setTag(mediumItemHolder);
					MediumItemHolder.bind(mediumItemHolder, item.item);
				}
				break;
			// Header rows carry no ad, so a reused header view is returned unchanged.
			case HEADER:
				if (holder instanceof HeaderHolder) {
					view = convertView;
				} else {
					HeaderHolder headerHolder = new HeaderHolder();
					view = headerHolder.root;
					view.setTag(headerHolder);
				}
				break;
			case SMALL_ITEM:
				if (holder instanceof SmallRowHolder) {
					view = convertView;
					SmallRowHolder.bind((SmallRowHolder) holder, item.children);
				} else {
					SmallRowHolder smallRowHolder = new SmallRowHolder();
					view = smallRowHolder.container;
					view.setTag(smallRowHolder);
					SmallRowHolder.bind(smallRowHolder, item.children);
				}
				break;
		}
		return view;
	}
}
