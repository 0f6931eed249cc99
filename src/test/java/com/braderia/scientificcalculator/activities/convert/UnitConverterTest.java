/*
 * Tests the unit converter: a tile on the menu screen opens ConverterActivity for its category.
 * Units are picked through the spinners, and digits typed on the keypad produce the result line.
 * open follows the menu's recorded start intent into the converter; select maps a unit to its
 * position in that category's unit array. Other tests cover reversing units, the show-all list,
 * and opening every tile.
 */
package com.braderia.scientificcalculator.activities.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.braderia.scientificcalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import h.f.a.h.units.FuelEconomyUnit;
import h.f.a.h.units.Length;
import h.f.a.h.units.MeasureUnit;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {

    /**
     * The tile click only records an intent; the converter is built from it and the looper is
     * idled so its spinners settle.
     */
    private ConverterActivity open(int tileId) {
        UnitConverterActivity menu = Robolectric.buildActivity(UnitConverterActivity.class).setup().get();
        menu.findViewById(tileId).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        ConverterActivity activity = Robolectric.buildActivity(ConverterActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void select(ConverterActivity a, int spinnerId, MeasureUnit unit) {
        Spinner spinner = a.findViewById(spinnerId);
        // The spinner position is the unit's index in the category's array, read from the
        // categoryID extra (default 0), so the unit must belong to that category.
        MeasureUnit[] units = ConverterActivity.getUnitArr(a.getIntent().getIntExtra("categoryID", 0));
        spinner.setSelection(java.util.Arrays.asList(units).indexOf(unit));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String result(ConverterActivity a) {
        return ((TextView) a.findViewById(R.id.txt_result_convert)).getText().toString();
    }

    @Test
    public void typesOneKilometreAndSwapsToMetres() {
        ConverterActivity a = open(R.id.length);
        select(a, R.id.spinner_source_unit, Length.KILOMETER);
        select(a, R.id.spinner_destination_unit, Length.METER);
        // Deleting first removes what the input starts with, so the typed digits form exactly the
        // number the result is checked against: 1 km gives 1000 m.
        a.findViewById(R.id.key_delete).performClick();
        a.findViewById(R.id.key_1).performClick();
        assertEquals("1000", result(a));

        // Reversing swaps the two units; the source label becomes "m", and 1 m is 0.001 km.
        a.findViewById(R.id.img_reverse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("m", ((TextView) a.findViewById(R.id.txt_source_unit)).getText().toString());
        assertEquals("0.001", result(a));
    }

    @Test
    public void hundredCelsiusIs212Fahrenheit() {
        ConverterActivity a = open(R.id.temperature);
        // Only the destination is chosen; the source stays on the spinner's default, and 100 in
        // gives 212 out.
        select(a, R.id.spinner_destination_unit, app.calc.core.util.units.TemperatureUnit.FAHRENHEIT);
        a.findViewById(R.id.key_delete).performClick();
        a.findViewById(R.id.key_1).performClick();
        a.findViewById(R.id.key_0).performClick();
        a.findViewById(R.id.key_0).performClick();
        assertEquals("100", ((TextView) a.findViewById(R.id.txt_input_convert)).getText().toString());
        assertEquals("212", result(a));
        assertEquals("Temperature", ((Toolbar) a.findViewById(R.id.toolbar_converter)).getTitle().toString());
        a.findViewById(R.id.txt_show_all).performClick();
        // The show-all screen keeps the category name as its title.
        ConverterShowAllActivity all = Robolectric.buildActivity(ConverterShowAllActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("Temperature", ((Toolbar) all.findViewById(R.id.toolbar_show_all)).getTitle().toString());
    }

    @Test
    public void thirtyMpgIsAbout784LitresPer100Km() {
        ConverterActivity a = open(R.id.fuel_consumption);
        // Litres per 100 km falls as mpg rises, so 30 US mpg gives about 7.84, checked within
        // 0.005.
        select(a, R.id.spinner_source_unit, FuelEconomyUnit.MILES_PER_US_GALLONS);
        a.findViewById(R.id.key_delete).performClick();
        a.findViewById(R.id.key_3).performClick();
        a.findViewById(R.id.key_0).performClick();
        assertEquals(7.84, Double.parseDouble(result(a)), 0.005);
        // Going to the base unit and back must return 30 within 1e-9, so toBase and fromBase undo
        // each other.
        assertEquals(30, FuelEconomyUnit.MILES_PER_US_GALLONS.fromBase(FuelEconomyUnit.MILES_PER_US_GALLONS.toBase(30)), 1e-9);
    }

    @Test
    public void showAllListsEveryOtherUnitOfTheCategory() {
        ConverterActivity a = open(R.id.length);
        a.findViewById(R.id.txt_show_all).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        ConverterShowAllActivity all = Robolectric.buildActivity(ConverterShowAllActivity.class, next).setup().get();
        ListView list = all.findViewById(R.id.lv_show_all);
        // Every Length unit except the source is listed, hence one fewer row than the unit count.
        assertEquals(Length.values().length - 1, list.getAdapter().getCount());
        // Row 2 is metres; "1000 m" is the value for the source unit and input the screen opens
        // with.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Meter", ((TextView) row.findViewById(R.id.txt_history_title_index)).getText().toString());
        assertEquals("1000 m", ((TextView) row.findViewById(R.id.txt_history_detail_index)).getText().toString());
    }

    @Test
    public void everyTileOpensItsCategory() {
        UnitConverterActivity menu = Robolectric.buildActivity(UnitConverterActivity.class).setup().get();
        // The grid is the length tile's parent, so every sibling tile is clicked in turn.
        ViewGroup grid = (ViewGroup) menu.findViewById(R.id.length).getParent();
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            // The clothing tile opens its own activity rather than ConverterActivity, so it is
            // only checked for its target.
            if (grid.getChildAt(i).getId() == R.id.clothing) {
                assertEquals(ClothingConverterActivity.class.getName(), next.getComponent().getClassName());
                continue;
            }
            ConverterActivity a = Robolectric.buildActivity(ConverterActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Spinner spinner = a.findViewById(R.id.spinner_source_unit);
            // Every other category must offer more than one unit to choose from.
            assertTrue(spinner.getAdapter().getCount() > 1);
        }
    }
}
