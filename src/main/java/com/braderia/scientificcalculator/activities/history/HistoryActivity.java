/*
 * Loads every saved calculation from HistoryStore once, in onCreate, into a list that backs an
 * ArrayAdapter for the ListView. A long press stores the pressed row in selected and opens
 * DialogItemHistory. The dialog's four button callbacks then act on that row: delete it, copy its
 * result or its expression, or send the expression back to the home page. The store is opened in
 * onCreate and closed in onDestroy, so it stays open for every callback in between.
 */
package com.braderia.scientificcalculator.activities.history;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.HomePageActivity;
import com.braderia.scientificcalculator.ui.dialog.DialogItemHistory;

import app.database.HistoryStore;
import model.HistoryRecord;

import java.util.List;

/**
 * Lists the saved calculations; a long press opens DialogItemHistory over the pressed row.
 */
public class HistoryActivity extends AppCompatActivity implements DialogItemHistory.DialogItemHistoryListener {
    private HistoryStore historyStore;
    private List<HistoryRecord> records;
    private ArrayAdapter<HistoryRecord> adapter;
    /**
     * The row last long-pressed. Every dialog callback uses it, so it has to be set before the
     * dialog opens.
     */
    private HistoryRecord selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        Toolbar toolbar = findViewById(R.id.toolbar_history);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        historyStore = new HistoryStore(this);
        historyStore.open();
        // The adapter is built on this same list, so changes made through the adapter also change
        // records.
        records = historyStore.getAllHistory();
        adapter = new ArrayAdapter<HistoryRecord>(this, R.layout.item_history, records) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a new row is inflated only when the list offers none to
                // reuse.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_history, parent, false);
                }
                // Each row shows the expression, the result after a leading "= ", and the saved
                // date.
                HistoryRecord record = getItem(position);
                ((TextView) convertView.findViewById(R.id.txt_history_input)).setText(record.inputText);
                ((TextView) convertView.findViewById(R.id.txt_history_result)).setText("= " + record.resultText);
                ((TextView) convertView.findViewById(R.id.txt_history_date)).setText(record.historyDate);
                return convertView;
            }
        };
        ListView listView = findViewById(R.id.lv_history);
        // The empty view replaces the list whenever it has no rows, including after the last
        // delete.
        listView.setEmptyView(findViewById(R.id.txt_history_empty));
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // records and the adapter share one list, so the position also indexes records.
                selected = records.get(position);
                int[] location = new int[2];
                // The row's position on screen is passed as LocationX and LocationY, so the dialog
                // can place itself over that row.
                view.getLocationOnScreen(location);
                Bundle args = new Bundle();
                args.putInt("LocationX", location[0]);
                args.putInt("LocationY", location[1]);
                DialogItemHistory dialog = new DialogItemHistory();
                dialog.setArguments(args);
                dialog.setOnClickBtnDialogItemHistory(HistoryActivity.this);
                dialog.show(getSupportFragmentManager(), "DialogItemHistory");
                // Returning true consumes the long press, so no normal click follows.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, matching the open in onCreate.
        historyStore.close();
        super.onDestroy();
    }

    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("history", text));
        // The clip label "history" is only a description; the text is what gets pasted.
        Toast.makeText(this, R.string.history_copied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickDeleteHistory() {
        // The database row is deleted first, by id. Then the adapter drops the same object, which
        // updates both the list view and records.
        historyStore.deleteHistory(selected.historyId);
        adapter.remove(selected);
    }

    @Override
    public void onClickCopyResult() {
        copyText(selected.resultText);
    }

    @Override
    public void onClickCopyHistory() {
        copyText(selected.inputText);
    }

    /**
     * Back to the calculator tab of the home page with the row's expression.
     */
    @Override
    public void onClickCopyRecalculate() {
        Intent intent = new Intent(this, HomePageActivity.class);
        // With this action HomePageActivity switches tabs, and CalculatorFragment's onResume reads
        // the "recalculate" extra and then removes it.
        intent.setAction("actionclickbuttonCalculator");
        intent.putExtra("recalculate", selected.inputText);
        // When a home page is already below, CLEAR_TOP removes the activities above it and
        // SINGLE_TOP passes it this intent through onNewIntent instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // History finishes, so back from the calculator does not return here.
        finish();
    }
}
