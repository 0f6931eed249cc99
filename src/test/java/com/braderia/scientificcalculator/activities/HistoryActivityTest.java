/*
 * Builds history through HomePageActivity's keypad, then opens HistoryActivity from the history
 * menu item. The test checks the list order and each long-press action: copying the result or the
 * expression to the clipboard, deleting a row from both the list and HistoryStore, and
 * recalculating in a new home page. menu long-presses a row and idles the main looper so the
 * DialogItemHistory fragment is shown. It then taps one of the dialog's buttons and idles again so
 * the action completes.
 */
package com.braderia.scientificcalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.history.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.database.HistoryStore;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private static void menu(HistoryActivity activity, int row, int button) {
        ListView list = activity.findViewById(R.id.lv_history);
        // The row view is taken straight from the adapter, and the row index is passed as both
        // position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogItemHistory");
        dialog.getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsRowsNewestFirstAndCopiesDeletesRecalculates() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Keys in two sums, 1+2 and 7×6, each closed by the equals key, with a back-key press
        // between them.
        for (int key : new int[]{R.id.key_1, R.id.key_plus, R.id.key_2, R.id.key_equal, R.id.key_back,
                R.id.key_7, R.id.key_multiply, R.id.key_6, R.id.key_equal}) {
            home.findViewById(key).performClick();
        }
        shadowOf(home).clickMenuItem(R.id.menu_history);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = activity.findViewById(R.id.lv_history);
        // The list holds two rows, with the later sum first at index 0.
        assertEquals(2, list.getAdapter().getCount());
        TextView input = list.getAdapter().getView(0, null, list).findViewById(R.id.txt_history_input);
        assertEquals("7×6", input.getText().toString());

        menu(activity, 0, R.id.btn_copy_result);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy result puts 42 on the clipboard, and copy history then puts the expression 7×6
        // there.
        assertEquals("42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu(activity, 0, R.id.btn_copy_history);
        assertEquals("7×6", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(activity, 0, R.id.btn_delete_history);
        // Deleting row 0 removes 7×6 from both the adapter and the store, leaving 1+2 as the only
        // row.
        assertEquals(1, list.getAdapter().getCount());
        HistoryStore store = new HistoryStore(activity);
        store.open();
        assertEquals(1, store.getAllHistory().size());
        store.close();

        menu(activity, 0, R.id.btn_re_calculate);
        // Recalculate starts HomePageActivity with an intent that must carry the remaining row.
        // The new page then shows 1+2 with its result 3.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), started.getComponent().getClassName());
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1+2", ((TextView) page.findViewById(R.id.edtResult)).getText().toString());
        assertEquals("3", ((TextView) page.findViewById(R.id.txtResult)).getText().toString());
    }
}
