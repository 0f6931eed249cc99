/*
 * Builds the app wall screen on the wrapped activity. It inflates the layout by name, wires the
 * back button to finish, styles the action bar from intent extras and hands the ads passed as a
 * parcelable list to an AppWallAdapter. Without that list the activity finishes at once.
 */
package ads.library.sdk.core.wall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import ads.library.sdk.core.BaseWallActivity;
import app.ads.loader.Ad;

import java.util.ArrayList;

public class AppWallActivity extends BaseWallActivity {
	public View actionBar;
	public TextView titleView;
	public ListView listView;
	
	@Override
	public void init() {
		activity.overridePendingTransition(0, 0);
		
		// Must come before setContentViewByName, because Android rejects window features requested
		// after content is set.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentViewByName("ad_family_app_wall_layout");
		
		listView = (ListView) findViewByName("ad_family_app_wall_list_content");
		actionBar = findViewByName("ad_family_app_wall_action_bar");
		titleView = (TextView) findViewByName("ad_family_app_wall_action_bar_title");
		findViewByName("ad_family_app_wall_action_bar_back_button").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		
		Intent intent = activity.getIntent();
		ArrayList<Ad> items = null;
		
		if (intent != null) {
			items = intent.getParcelableArrayListExtra("extra_app_wall");
			
			// White is both the default and the no-change marker, so passing white leaves the
			// bar's layout colour as it is.
			int color = intent.getIntExtra("action_bar_color", Color.WHITE);
			if (color != Color.WHITE) {
				actionBar.setBackgroundColor(color);
				float[] hsv = new float[3];
				Color.colorToHSV(color, hsv);
				// The status bar keeps the same hue but is 0.2 darker: a value of 0.9 becomes 0.7,
				// and anything at or below 0.2 becomes 0.
				hsv[2] = hsv[2] > 0.2f ? hsv[2] - 0.2f : 0.0f;
				
				int statusColor = Color.HSVToColor(hsv);
				// setStatusBarColor exists only from Lollipop on, so older devices keep their
				// default status bar.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					Window window = activity.getWindow();
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.setStatusBarColor(statusColor);
				}
			}
			String title = intent.getStringExtra("action_bar_title");
			if (!TextUtils.isEmpty(title)) {
				titleView.setText(title);
			}
		}
		if (items != null) {
			AppWallAdapter adapter = new AppWallAdapter(activity, items);
			listView.setAdapter(adapter);
		} else {
			activity.finish();
		}
	}
	
	public AppWallActivity(Activity activity) {
		super(activity);
	}
}
