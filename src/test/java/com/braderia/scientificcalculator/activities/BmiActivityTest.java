/*
 * Enters a height and weight into BmiActivity, taps calculate and reads the BmiResultDialog it
 * shows. The tests check the BMI text, status label, healthy weight range, color bar position and
 * status image, plus the toast shown when the height is missing. calculate advances the main
 * looper by five seconds so any delayed dialog has time to appear, then returns the fragment, or
 * null if none was added.
 */
package com.braderia.scientificcalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.bmi.BmiActivity;
import com.braderia.scientificcalculator.ui.seekbarcolor.ColorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BmiActivityTest {
    private static DialogFragment calculate(BmiActivity activity, String height, String weight) {
        ((EditText) activity.findViewById(R.id.edt_bmi_height)).setText(height);
        ((EditText) activity.findViewById(R.id.edt_bmi_weight)).setText(weight);
        activity.findViewById(R.id.btn_bmi_calculate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BmiResultDialog");
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void normalWeightShowsValueStatusAndHealthyRange() {
        BmiActivity activity = Robolectric.buildActivity(BmiActivity.class).setup().get();
        // At 175 cm and 70 kg, 70 / 1.75² = 70 / 3.0625 ≈ 22.86, which is shown as 22.9.
        DialogFragment dialog = calculate(activity, "175", "70");
        assertEquals("BMI = 22.9", text(dialog, R.id.txtBmiResult));
        assertEquals("Normal", text(dialog, R.id.txtResult));
        // The range matches BMI 18 and 25 at this height: 18 × 3.0625 = 55.125 and 25 × 3.0625 =
        // 76.5625, each shown to one decimal.
        assertEquals("55.1kg~76.6kg.", text(dialog, R.id.txtCalculatorWeight));
        // Position 23 agrees with 22.86 rounded to the nearest whole number.
        assertEquals(23, ((ColorSeekBar) dialog.getView().findViewById(R.id.colorSeekBar)).getColorBarPosition());
    }

    @Test
    public void heavyWeightIsObese() {
        BmiActivity activity = Robolectric.buildActivity(BmiActivity.class).setup().get();
        DialogFragment dialog = calculate(activity, "175", "100");
        assertEquals("Obese", text(dialog, R.id.txtResult));
        // 100 / 3.0625 ≈ 32.65, and the bar position 33 is that value rounded.
        assertEquals(33, ((ColorSeekBar) dialog.getView().findViewById(R.id.colorSeekBar)).getColorBarPosition());
        ImageView status = dialog.getView().findViewById(R.id.img_bmi_status);
        assertEquals(R.drawable.ic_obese_6d615d, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyHeightAsksForValuesWithoutResult() {
        BmiActivity activity = Robolectric.buildActivity(BmiActivity.class).setup().get();
        // With no height, no dialog fragment is added, so the lookup by tag returns null.
        assertNull(calculate(activity, "", "70"));
        assertEquals(activity.getString(R.string.bmi_enter_values), ShadowToast.getTextOfLatestToast());
    }
}
