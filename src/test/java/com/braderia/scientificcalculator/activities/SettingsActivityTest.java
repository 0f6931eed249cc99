/*
 * Robolectric tests that flip the settings screen's two switches and follow each one into the
 * service it starts. The started intent is read back from the activity's shadow, and the service
 * is built by hand from it. The floating test opens the bubble's panel, computes 7 × 6, and checks
 * the result on screen and in history. It then turns the service off and checks that the switch
 * and the preference are reset. The shortcut test inflates the foreground notification's buttons
 * and checks where each button leads. It then switches the service off and checks that the
 * notification is gone.
 */
package com.braderia.scientificcalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.settings.SettingsActivity;
import com.braderia.scientificcalculator.service.FloatingViewService2;
import com.braderia.scientificcalculator.service.ShortCutNotificationService;

import com.braderia.scientificcalculator.activities.convert.UnitConverterActivity;
import com.braderia.scientificcalculator.activities.currency.CurrencyConverterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import app.ads.AppPreferences;
import app.database.HistoryStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Drains the tasks queued on the main looper, so work that the code posts rather than runs at
     * once is done before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void floatingCalculatorBubblePanelEqualsAndTurnOff() {
        // Makes the overlay-permission check report granted, so the click on the switch takes the
        // path that starts the floating service at once.
        ShadowSettings.setCanDrawOverlays(true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat switchFloating = activity.findViewById(R.id.switch_floating);
        switchFloating.performClick();
        // Robolectric records started services instead of running them, so the intent is taken
        // from the shadow and the service is built from it below.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingViewService2.class.getName(), started.getComponent().getClassName());
        // Calls onStartCommand with flags 0 and start id 1, after create, as the system would.
        FloatingViewService2 service = Robolectric.buildService(FloatingViewService2.class, started).create().startCommand(0, 1).get();
        assertTrue(service.bubbleView.isAttachedToWindow());
        assertEquals(View.GONE, service.panelLayout.getVisibility());

        // A down and an up at the same point and time form a tap with no drag; the assertion after
        // them checks that this opens the panel.
        long now = SystemClock.uptimeMillis();
        service.bubbleView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        service.bubbleView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, service.panelLayout.getVisibility());

        // Presses 7, ×, 6, = on the panel in that order, so the result line must read 7 × 6 = 42.
        for (int key : new int[]{R.id.key_7, R.id.key_multiply, R.id.key_6, R.id.key_equal}) {
            service.panelLayout.findViewById(key).performClick();
        }
        assertEquals("42", ((TextView) service.panelLayout.findViewById(R.id.txtResult)).getText().toString());
        // A separate HistoryStore opened on the activity reads back what the panel saved; the
        // single calculation is the first entry, and the store is closed after the read.
        HistoryStore store = new HistoryStore(activity);
        store.open();
        assertEquals("42", store.getAllHistory().get(0).resultText);
        store.close();

        // The turn-off button stops the service itself; the idle lets the settings screen react
        // before the switch and preference are checked.
        service.panelLayout.findViewById(R.id.floating_turn_off).performClick();
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(switchFloating.isChecked());
        // The default passed here is true, so a missing key would also fail the check; only a
        // stored false passes.
        assertFalse(AppPreferences.INSTANCE.prefs.getBoolean("floatingCalculator", true));
    }

    @Test
    public void shortcutNotificationButtonsOpenTheHomePage() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Unlike the floating switch, this one needs no overlay permission to start its service.
        activity.findViewById(R.id.switch_shortcut).performClick();
        Intent started = shadowOf(activity).getNextStartedService();
        ServiceController<ShortCutNotificationService> controller =
                Robolectric.buildService(ShortCutNotificationService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted once the service is started.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        Application app = RuntimeEnvironment.getApplication();
        // Applies the notification's RemoteViews into a real view tree, so its buttons can be
        // clicked; each click is recorded as an activity start on the application's shadow.
        View buttons = notification.contentView.apply(app, new FrameLayout(app));
        int[] ids = {R.id.shortcut_calculator, R.id.shortcut_equation, R.id.shortcut_photo};
        // The id order matches the pager's page index: calculator 0, equation 1, photo 2, so the
        // loop counter is the expected current item.
        for (int tab = 0; tab < ids.length; tab++) {
            buttons.findViewById(ids[tab]).performClick();
            Intent home = shadowOf(app).getNextStartedActivity();
            HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
            idle();
            assertEquals(tab, ((ViewPager) page.findViewById(R.id.home_view_pager)).getCurrentItem());
        }
        // These two buttons also land on HomePageActivity, which then starts the converter screen;
        // that second start is read from the page's own shadow.
        String[] screens = {UnitConverterActivity.class.getName(), CurrencyConverterActivity.class.getName()};
        int[] screenIds = {R.id.shortcut_convert, R.id.shortcut_convert_money};
        for (int i = 0; i < screens.length; i++) {
            buttons.findViewById(screenIds[i]).performClick();
            HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            assertEquals(screens[i], shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }

        // Flipping the switch back starts the service again with a new intent; delivering it to
        // the same controller as start id 2 must remove the notification.
        activity.findViewById(R.id.switch_shortcut).performClick();
        controller.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 2);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
