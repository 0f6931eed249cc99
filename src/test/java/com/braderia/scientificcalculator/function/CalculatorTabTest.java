/*
 * Clicks HomePageActivity's calculator keys under Robolectric through type, which presses keys by
 * id and reads txtResult. The tests check results, rows in the history table that DatabaseHelper
 * opens, back-key editing, key measuring and vibration on key clicks. Each test builds a fresh
 * activity and idles the main looper before typing.
 */
package com.braderia.scientificcalculator.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Vibrator;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.HomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AppPreferences;
import app.database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTabTest {
    private Activity activity;

    @Before
    public void startHomePage() {
        activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private String type(int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
        // Only the result line is returned; tests that check the input read edtResult themselves.
        return ((TextView) activity.findViewById(R.id.txtResult)).getText().toString();
    }

    @Test
    public void equalShowsTheValueAndStoresTheRow() {
        // 14 rather than 20 shows multiplication binds before addition.
        assertEquals("14", type(R.id.key_2, R.id.key_plus, R.id.key_3, R.id.key_multiply, R.id.key_4, R.id.key_equal));
        Cursor cursor = new DatabaseHelper(activity).getReadableDatabase()
                .rawQuery("SELECT edtResult, txtResult FROM history", null);
        assertTrue(cursor.moveToFirst());
        // The row keeps the expression as displayed, with the × sign (U+00D7), next to its result.
        assertEquals("2+3\u00d74", cursor.getString(0));
        assertEquals("14", cursor.getString(1));
        cursor.close();
    }

    @Test
    public void sineTakesDegrees() {
        // sin 30 is 0.5 in degrees; read as radians it would be about -0.988.
        assertEquals("0.5", type(R.id.key_sin, R.id.key_3, R.id.key_0, R.id.key_brackets_r, R.id.key_equal));
    }

    @Test
    public void divisionByZeroAndAnEmptyBracketShowErrorAndStoreNothing() {
        assertEquals("Error", type(R.id.key_1, R.id.key_division, R.id.key_0, R.id.key_equal));
        // after "=" the back key is clear
        assertEquals("Error", type(R.id.key_back, R.id.key_brackets_l, R.id.key_equal));
        Cursor cursor = new DatabaseHelper(activity).getReadableDatabase().rawQuery("SELECT * FROM history", null);
        // Neither error may leave a history row.
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void backWithASelectionDeletesTheSelection() {
        type(R.id.key_1, R.id.key_2, R.id.key_3);
        EditText input = activity.findViewById(R.id.edtResult);
        // Selecting 0 to 2 covers "12", so one back press removes both characters rather than only
        // the last one.
        input.setSelection(0, 2);
        type(R.id.key_back);
        assertEquals("3", input.getText().toString());
    }

    @Test
    public void aKeyStaysWithinTheHeightItIsAllowed() {
        View key = activity.findViewById(R.id.key_7);
        // Width is fixed at 200 and height capped at 100; the message shows the measured height if
        // the key overruns the cap.
        key.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
        assertTrue(String.valueOf(key.getMeasuredHeight()), key.getMeasuredHeight() <= 100);
    }

    @Test
    public void keyClickVibratesWhenTheSettingIsOn() {
        // commit writes the setting synchronously, so it is stored before the click reads it.
        AppPreferences.getInstance(activity).preferences.edit().putBoolean("vibrateKey", true).commit();
        type(R.id.key_7);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The click must vibrate for 150 ms.
        assertEquals(150, shadowOf(vibrator).getMilliseconds());
    }
}
