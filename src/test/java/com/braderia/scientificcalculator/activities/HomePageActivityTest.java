/*
 * Checks that HomePageActivity's pager holds three tabs and that shortcut intent actions either
 * select a tab or start a converter screen. The Photo, Equation and Calculator actions select
 * pages 2, 1 and 0. The two convert actions start UnitConverterActivity and
 * CurrencyConverterActivity.
 */
package com.braderia.scientificcalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.braderia.scientificcalculator.R;

import com.braderia.scientificcalculator.activities.convert.UnitConverterActivity;
import com.braderia.scientificcalculator.activities.currency.CurrencyConverterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    private static Intent action(String action) {
        return new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).setAction(action);
    }

    @Test
    public void showsThreeTabsAndShortcutActionsSwitchThem() {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class,
                action("actionclickbuttonPhoto")).setup();
        // Idling runs work posted during setup before the current page is read.
        ShadowLooper.idleMainLooper();
        ViewPager pager = controller.get().findViewById(R.id.home_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Equation", pager.getAdapter().getPageTitle(1));
        assertEquals(2, pager.getCurrentItem());

        // newIntent delivers the action to the running activity, and idling lets the page switch
        // finish before it is checked.
        controller.newIntent(action("actionclickbuttonEquation"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        controller.newIntent(action("actionclickbuttonCalculator"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void converterShortcutsOpenTheirScreens() {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class,
                action("actionclickbuttonConvert")).setup().get();
        assertEquals(UnitConverterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // onNewIntent is called directly, and the started activity is read from the shadow without
        // idling the looper in between.
        activity.onNewIntent(action("actionclickbuttonConvertMoney"));
        assertEquals(CurrencyConverterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
