package com.braderia.scientificcalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.convert.UnitConverterActivity;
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
     * Screens opened by class name until their classes are built; each becomes a class literal then.
     */
    static final String UNIT_CONVERTER = UnitConverterActivity.class.getName();
    static final String CURRENCY_CONVERTER = "com.braderia.scientificcalculator.activities.currency.CurrencyConverterActivity";

    public HomePageFragment homePageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        setSupportActionBar((Toolbar) findViewById(R.id.home_toolbar));
        homePageFragment = (HomePageFragment) getSupportFragmentManager().findFragmentById(R.id.home_container);
        if (homePageFragment == null) {
            homePageFragment = new HomePageFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, homePageFragment).commitNow();
        }
        handleShortcutAction(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleShortcutAction(intent);
    }

    /**
     * The shortcut notification's buttons start this activity with one of these actions.
     */
    private void handleShortcutAction(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        HomePageFragment.HomePageTabsHandler tabs = homePageFragment.tabsHandler;
        switch (action) {
            case "actionclickbuttonCalculator":
                tabs.post(new SelectFirstTabRunnable(tabs));
                break;
            case "actionclickbuttonEquation":
                tabs.post(new SelectSecondTabRunnable(tabs));
                break;
            case "actionclickbuttonPhoto":
                tabs.post(new SelectThirdTabRunnable(tabs));
                break;
            case "actionclickbuttonConvert":
                openScreen(UNIT_CONVERTER);
                break;
            case "actionclickbuttonConvertMoney":
                openScreen(CURRENCY_CONVERTER);
                break;
        }
    }

    private void openScreen(String activityClass) {
        startActivity(new Intent().setClassName(this, activityClass));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_unit_converter:
                openScreen(UNIT_CONVERTER);
                return true;
            case R.id.menu_currency_converter:
                openScreen(CURRENCY_CONVERTER);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
