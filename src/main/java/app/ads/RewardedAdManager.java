/*
 * Creates a rewarded ad manager bound to an activity and starts loading it with ad units from
 * remote config. When built without an activity, as getInstance does if no instance exists,
 * activityRef stays null and nothing loads.
 */
package app.ads;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.ads.reward.base.RewardAdManager;
import f.a.b.b.g.AdHelper;

import java.lang.ref.WeakReference;

public class RewardedAdManager {
	
	public static RewardedAdManager instance;
	
	public WeakReference<Activity> activityRef;
	public RewardAdManager rewardedAd;
	public RewardedAdListener listener;
	
	public interface RewardedAdListener {
	}
	
	public RewardedAdManager(@Nullable Activity activity) {
		if (activity != null) {
			this.activityRef = new WeakReference<>(activity);
			
			loadAd();
		}
	}
	
	public static RewardedAdManager getInstance() {
		if (instance == null) {
			instance = new RewardedAdManager(null);
		}
		return instance;
	}
	
	public final void loadAd() {
		WeakReference<Activity> ref = activityRef;
		if (ref != null) {
			RewardAdManager manager = new RewardAdManager(ref.get());
			rewardedAd = manager;
			// Test mode is switched on for every load made here.
			manager.testMode = true;
			
			manager.adUnits = AdHelper.parseAdUnits(RemoteConfigManager.getString("cal_math_calculator_rewarded_ad_unit"));
			
			rewardedAd.eventDispatcher.reset();
		}
	}
}
