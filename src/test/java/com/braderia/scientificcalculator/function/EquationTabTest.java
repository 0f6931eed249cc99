/*
 * Drives the equation tab of the home page through its views under Robolectric: each test types
 * into the two equation fields, clicks solve and reads the first entry of the result list. The
 * solve helper polls the list's adapter and idles the main looper between sleeps, because the
 * answer does not appear during the click itself. It then clears the adapter, so a later call in
 * the same test starts from an empty list and does not read a stale answer.
 */
package com.braderia.scientificcalculator.function;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.HomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EquationTabTest {
    private Activity activity;

    @Before
    public void startHomePage() {
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // runs whatever start-up posted, so the views exist before a test looks them up.
        activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** Types both fields, taps solve and waits for the task; returns the first (numeric) entry. */
    private String solve(String first, String second) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edt_equation_first)).setText(first);
        ((EditText) activity.findViewById(R.id.edt_equation_second)).setText(second);
        ListAdapter results = ((ListView) activity.findViewById(R.id.lv_equation_result)).getAdapter();
        activity.findViewById(R.id.key_solve).performClick();
        // Polls up to 600 times at 50 ms, about 30 seconds in all. If nothing arrives, getItem(0)
        // below throws and fails the test instead of hanging it.
        for (int i = 0; i < 600 && results.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        String numeric = results.getItem(0).toString().trim();
        ((android.widget.ArrayAdapter<?>) results).clear();
        return numeric;
    }

    @Test
    public void emptyFieldsSolveTheSampleAndQuadraticsGiveBothRoots() throws InterruptedException {
        // Empty fields still give x=2. The two roots of x^2=4 share one entry, negative root
        // first, separated by a blank line.
        assertEquals("x=2", solve("", ""));
        assertEquals("x=-2\n\nx=2", solve("x^2=4", ""));
    }

    @Test
    public void twoEquationsAreSolvedAsASystem() throws InterruptedException {
        assertEquals("x=2\n\ny=1", solve("x+y=3", "x-y=1"));
    }

    @Test
    public void anInputWithoutVariableIsEvaluated() throws InterruptedException {
        assertEquals("2+2=4", solve("2+2", ""));
    }

    @Test
    public void aBrokenEquationShowsTheErrorText() throws InterruptedException {
        // "x+" cannot be parsed, and the first entry holds the error text instead of the app
        // crashing.
        assertEquals("Input Error", solve("x+", ""));
    }
}
