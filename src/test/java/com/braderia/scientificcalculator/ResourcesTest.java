package com.braderia.scientificcalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    // HomePageViewModel's click sound and app.dialog.AdDialog's style are written as numbers; no other test runs them.
    @Test
    public void keepsPinnedIds() {
        // A failure here means the numeric references elsewhere now point at other resources.
        assertEquals(2131820544, R.raw.btn_click);
        assertEquals(2131951616, R.style.AdDialogStyle);
    }
}
