/*
 * Home screen that creates its tab fragment, a banner and the rewarded-ad manager, then routes
 * shortcut-notification actions and menu items to tabs or to other activities. The first launch
 * intent and every later intent from onNewIntent both go through handleShortcutAction, which
 * relies on onCreate having set homePageFragment. Back does not leave at once: it shows an exit
 * dialog that is built on the first press, filled with a native ad and reused on later presses.
 */
package com.braderia.scientificcalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.convert.UnitConverterActivity;
import com.braderia.scientificcalculator.activities.currency.CurrencyConverterActivity;
import ads.dialog.ExitDialog;
import ads.dialog.ExitListenerBridge;
import ads.lib.matrix.ui.nativead.NativeAdContainer;
import app.ads.RemoteConfigManager;
import f.a.b.b.g.AdHelper;
import app.ads.BannerAdLoader;
import app.ads.NativeAdManager;
import app.ads.RewardedAdManager;
import com.braderia.scientificcalculator.activities.bmi.BmiActivity;
import com.braderia.scientificcalculator.activities.history.HistoryActivity;
import com.braderia.scientificcalculator.activities.settings.SettingsActivity;
import com.braderia.scientificcalculator.function.homepage.HomePageFragment;

import ui.tabs.SelectFirstTabRunnable;
import ui.tabs.SelectSecondTabRunnable;
import ui.tabs.SelectThirdTabRunnable;

/**
 * The home page: hosts HomePageFragment (the tabs) and opens the other screens from its menu and
 * from the shortcut-notification actions.
 */
public class HomePageActivity extends AppCompatActivity {
    /**
     * Set in onCreate; handleShortcutAction reads its tabs handler.
     */
    public HomePageFragment homePageFragment;
    /**
     * Null until the first back press; after that the same dialog is shown again.
     */
    public ExitDialog mDialogExitWithAdMatrix;

    /**
     * The exit dialog's buttons act on this activity.
     */
    public static class ExitCallback implements ExitDialog.ExitDialogListener {
        /**
         * Kept so that the dialog's button callbacks can act on the home page.
         */
        public final HomePageActivity activity;

        ExitCallback(HomePageActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Back asks before leaving, in a dialog with the native ad preloaded at the app's start, or one
     * that the dialog loads itself when that ad is not ready.
     */
    @Override
    public void onBackPressed() {
        if (mDialogExitWithAdMatrix == null) {
            mDialogExitWithAdMatrix = new ExitDialog(this);
            mDialogExitWithAdMatrix.listener = new ExitCallback(this);
            // The bridge passes ad-load events to the dialog, whether the ad was preloaded or
            // loads now.
            ExitListenerBridge bridge = new ExitListenerBridge(mDialogExitWithAdMatrix);
            View adView = NativeAdManager.instance.createView(this);
            if (adView != null) {
                mDialogExitWithAdMatrix.adContainer.addView(adView);
                // The preloaded view is already filled, so the load callback is called directly
                // instead of waiting for one.
                bridge.onAdLoaded();
            } else {
                // The start's ad is not ready, so the dialog loads its own and shows it once loaded.
                mDialogExitWithAdMatrix.adUnits = AdHelper.parseAdUnits(RemoteConfigManager.getString("cal_math_calculator_native_result_unit"));
                // The unit list is parsed from the remote config value and also kept on the
                // dialog.
                NativeAdContainer container = NativeAdManager.createContainer(this);
                container.setAdUnits(mDialogExitWithAdMatrix.adUnits);
                container.setAdListener(bridge);
                mDialogExitWithAdMatrix.adContainer.addView(container);
                // Loading starts only after the container is in the dialog and its listener is
                // set, so the load result reaches the bridge.
                container.loadAd();
            }
        }
        mDialogExitWithAdMatrix.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        setSupportActionBar(findViewById(R.id.home_toolbar));
        // After a recreation the fragment manager restores the fragment, so it is looked up before
        // a new one is made; making another would add a second copy.
        homePageFragment = (HomePageFragment) getSupportFragmentManager().findFragmentById(R.id.home_container);
        if (homePageFragment == null) {
            homePageFragment = new HomePageFragment();
            // commitNow adds the fragment synchronously, before handleShortcutAction below reads
            // its tabsHandler.
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, homePageFragment).commitNow();
        }
        ViewGroup banner = findViewById(R.id.home_banner_container);
        // Posting puts the banner loader on the container's message queue, so it runs later rather
        // than during onCreate.
        banner.post(new BannerAdLoader(NativeAdManager.instance, banner));
        // The shared static instance is replaced each time this activity is created.
        RewardedAdManager.instance = new RewardedAdManager(this);
        handleShortcutAction(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls see this intent instead of the
        // first one, for example CalculatorFragment's read of the "recalculate" extra.
        setIntent(intent);
        handleShortcutAction(intent);
    }

    /**
     * The shortcut notification's buttons start this activity with one of these actions.
     */
    private void handleShortcutAction(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            // A start without an action opens no tab or screen. An action that matches no case has
            // the same result.
            return;
        }
        HomePageFragment.HomePageTabsHandler tabs = homePageFragment.tabsHandler;
        switch (action) {
            case "actionclickbuttonCalculator":
                // The three tab actions post their runnable to the tabs handler rather than
                // switching at once.
                tabs.post(new SelectFirstTabRunnable(tabs));
                break;
            case "actionclickbuttonEquation":
                tabs.post(new SelectSecondTabRunnable(tabs));
                break;
            case "actionclickbuttonPhoto":
                tabs.post(new SelectThirdTabRunnable(tabs));
                break;
            case "actionclickbuttonConvert":
                // The two converter actions open a separate screen instead of switching tabs.
                openScreen(UnitConverterActivity.class);
                break;
            case "actionclickbuttonConvertMoney":
                openScreen(CurrencyConverterActivity.class);
                break;
        }
    }

    private void openScreen(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item opens its screen and returns true to consume the selection. Any other
        // item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_unit_converter:
                openScreen(UnitConverterActivity.class);
                return true;
            case R.id.menu_currency_converter:
                openScreen(CurrencyConverterActivity.class);
                return true;
            case R.id.menu_history:
                openScreen(HistoryActivity.class);
                return true;
            case R.id.menu_bmi:
                openScreen(BmiActivity.class);
                return true;
            case R.id.menu_settings:
                openScreen(SettingsActivity.class);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
