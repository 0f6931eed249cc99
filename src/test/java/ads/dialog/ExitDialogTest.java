/*
 * Checks the exit dialog the home page shows on back press. setUp builds HomePageActivity, presses
 * back and asserts the dialog is showing, and then each test clicks one of its two buttons.
 */
package ads.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.HomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.MatrixAdSdk;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    private HomePageActivity activity;

    @Before
    public void setUp() {
        // Set before the activity is built, so the address is in place when the home page starts.
        MatrixAdSdk.serverUrl = "http://127.0.0.1:9/adhousev2";
        activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.mDialogExitWithAdMatrix.isShowing());
    }

    @Test
    public void confirmFinishesTheHomePage() {
        activity.mDialogExitWithAdMatrix.findViewById(R.id.tvConfirm).performClick();

        assertFalse(activity.mDialogExitWithAdMatrix.isShowing());
        // Confirm also finishes the activity, while cancel below leaves it running.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelOnlyDismissesTheDialog() {
        activity.mDialogExitWithAdMatrix.findViewById(R.id.tvCancel).performClick();

        assertFalse(activity.mDialogExitWithAdMatrix.isShowing());
        assertFalse(activity.isFinishing());
    }
}
