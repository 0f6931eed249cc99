/*
 * Tests the clothing-size converter: the value list shows the source standard's sizes beside the
 * destination standard's sizes, row by row. The expected values come straight from the
 * ClothingSize tables. Each spinner change is followed by an idle of the main looper, so the
 * posted selection callback can rebuild the list.
 */
package com.braderia.scientificcalculator.activities.convert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tools.common.converter.units.ClothingSize;

@RunWith(RobolectricTestRunner.class)
public class ClothingConverterTest {

    @Test
    public void menShoesUsBesideEurope() {
        ClothingConverterActivity a = Robolectric.buildActivity(ClothingConverterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) a.findViewById(R.id.spn_dest_standard)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = a.findViewById(R.id.lv_value);
        // There is one row per size of the source table.
        assertEquals(ClothingSize.MEN_SHOES_US.values.length, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(ClothingSize.MEN_SHOES_US.values[i], ((TextView) row.findViewById(R.id.txt_result_title_index)).getText());
            assertEquals(ClothingSize.MEN_SHOES_EUROPE.values[i], ((TextView) row.findViewById(R.id.txt_result_detail_index)).getText());
        }
        assertEquals("39", ClothingSize.MEN_SHOES_EUROPE.values[0]);
    }

    @Test
    public void everyCategoryAndPairOfStandardsShowsItsList() {
        ClothingConverterActivity a = Robolectric.buildActivity(ClothingConverterActivity.class).setup().get();
        Spinner category = a.findViewById(R.id.spn_category);
        Spinner source = a.findViewById(R.id.spn_source_standard);
        Spinner dest = a.findViewById(R.id.spn_dest_standard);
        ListView list = a.findViewById(R.id.lv_value);
        // The tables are declared category by category, each in the order of its standards' list.
        ClothingSize[] tables = ClothingSize.values();
        // first is the position in ClothingSize.values() of the current category's first table;
        // for example, if category 0 had 3 standards, category 1's tables would start at 3.
        int first = 0;
        for (int c = 0; c < category.getCount(); c++) {
            category.setSelection(c);
            shadowOf(Looper.getMainLooper()).idle();
            for (int s = 0; s < source.getCount(); s++) {
                for (int d = 0; d < dest.getCount(); d++) {
                    // Both spinners are set before a single idle, so the list is checked against
                    // this exact source and destination pair.
                    source.setSelection(s);
                    dest.setSelection(d);
                    shadowOf(Looper.getMainLooper()).idle();
                    String[] left = tables[first + s].values, right = tables[first + d].values;
                    ListAdapter adapter = list.getAdapter();
                    // The row count follows the source table; the destination table is read at the
                    // same indexes.
                    assertEquals(left.length, adapter.getCount());
                    for (int i = 0; i < adapter.getCount(); i++) {
                        View row = adapter.getView(i, null, list);
                        assertEquals(left[i], ((TextView) row.findViewById(R.id.txt_result_title_index)).getText());
                        assertEquals(right[i], ((TextView) row.findViewById(R.id.txt_result_detail_index)).getText());
                    }
                }
            }
            first += source.getCount();
        }
        // After the last category, first must equal the table count, so every table belongs to
        // exactly one category slot.
        assertEquals(tables.length, first);
    }
}
