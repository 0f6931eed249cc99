package com.braderia.scientificcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void inflatesTheAppsLayoutAndKeepsPinnedIds() {
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.activity_splash, null);
        assertNotNull(root.findViewById(R.id.agree));
        assertEquals(2131820544, R.raw.btn_click);
        assertEquals(2131362641, R.id.shortcut_calculator);
        assertEquals(2131951616, R.style.AdDialogStyle);
    }
}
