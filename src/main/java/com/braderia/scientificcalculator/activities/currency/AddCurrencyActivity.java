/*
 * Lets the user choose which currencies are enabled, from a list that can be filtered by a search
 * box, and writes the outcome to preferences when the screen closes. onCreateInit builds the
 * toolbar and the RecyclerView, records the selected currency codes and their entries, then fills
 * the adapter's list. When the screen closes, finish saves the adapter's edited list and reloads
 * the saved state. It then compares that state with the entries recorded at startup to update the
 * ordered key list, stores it as a comma-separated string and returns RESULT_OK.
 */
package com.braderia.scientificcalculator.activities.currency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.BaseActivity;
import com.braderia.scientificcalculator.function.currency.CurrencyAddAdapter;

import app.ads.AppPreferences;
import model.FunctionEntry;
import h.f.a.h.units.CurrencyHelper;

import java.util.ArrayList;

public class AddCurrencyActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    private static final String TAG = AddCurrencyActivity.class.getSimpleName();
    /**
     * Created in setRecyclerViewCurrency around currencyList, so it must exist before
     * getCurrentCurrencyList fills that list.
     */
    private CurrencyAddAdapter adapter;
    private ArrayList<FunctionEntry> currencyList;
    private ArrayList<String> curentCurrencyKeyList;
    private SearchView searchViewCurrency;
    private RecyclerView rcvCurrencyList;
    private Toolbar toolbar;
    /**
     * Entries read at startup; finish compares their enabled flags with the saved ones.
     */
    private ArrayList<FunctionEntry> currentCurrencyList;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_currency_unit;
    }

    @Override
    public void findViewById() {
        searchViewCurrency = findViewById(R.id.searchViewCurrency);
    }

    @Override
    public void finish() {
        AppPreferences config = AppPreferences.INSTANCE;

        // Saving first makes the following selectCurrencies call reflect the toggles the user just
        // made.
        CurrencyHelper.saveSelectedCurrencies(currencyList);

        ArrayList<FunctionEntry> savedCurrencyList = CurrencyHelper.selectCurrencies(
                CurrencyHelper.getSelectedCurrencyCodes());
        // Entries at the same index in both lists are compared. A newly enabled currency is
        // inserted at position 1, after the first key. A newly disabled one is removed by label.
        // Inserting at index 1 requires the key list to hold at least one element, or ArrayList
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < currentCurrencyList.size(); i++) {
            if (!this.currentCurrencyList.get(i).enabled && savedCurrencyList.get(i).enabled) {
                curentCurrencyKeyList.add(1, this.currentCurrencyList.get(i).label);
            } else if (this.currentCurrencyList.get(i).enabled && !savedCurrencyList.get(i).enabled) {
                curentCurrencyKeyList.remove(this.currentCurrencyList.get(i).label);
            }
        }

        String currencyTo = config.preferences.getString("currency_first", "");
        boolean checkCurrencyTo = false;
        String list = "";

        // Builds a string with a trailing comma. For example, the keys USD and EUR give
        // "USD,EUR,". The loop also checks, ignoring case, whether the stored "currency_first" key
        // is still present.
        for (String key : curentCurrencyKeyList) {
            list += key + ",";
            if (key.equalsIgnoreCase(currencyTo)) {
                checkCurrencyTo = true;
            }
        }

        // If the first currency is no longer in the list, its stored value is dropped.
        if (!checkCurrencyTo) {
            config.preferences.edit().remove("currency_first_value").apply();
        }

        config.preferences.edit().putString("current_currency_list", list).apply();

        // Tells the caller the selection may have changed; the intent carries no extras.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // If the search box is open, back only collapses it; a second press leaves the screen.
        if (!searchViewCurrency.isIconified()) {
            searchViewCurrency.onActionViewCollapsed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreateInit(Bundle savedInstanceState) {
        super.onCreateInit(savedInstanceState);
        createToolbar();
        setRecyclerViewCurrency();
        // These calls must run after setRecyclerViewCurrency, which creates currencyList and
        // adapter.
        curentCurrencyKeyList = CurrencyHelper.getSelectedCurrencyCodes();
        currentCurrencyList = CurrencyHelper.selectCurrencies(curentCurrencyKeyList);
        getCurrentCurrencyList();
        searchViewCurrency.setOnQueryTextListener(this);
    }

    /**
     * Create the ActionBar
     */
    private void createToolbar() {
        toolbar = findViewById(R.id.add_currency_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getCurrentCurrencyList() {
        ArrayList<String> currentCurrencyKeyList = CurrencyHelper.getSelectedCurrencyCodes();
        // Clearing and refilling keeps the same list object the adapter was built with.
        currencyList.clear();
        currencyList.addAll(CurrencyHelper.selectCurrencies(currentCurrencyKeyList));
        adapter.setList(currencyList);
        adapter.notifyDataSetChanged();
    }

    private void setRecyclerViewCurrency() {
        rcvCurrencyList = findViewById(R.id.rcvCurrencyList);
        rcvCurrencyList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcvCurrencyList.setLayoutManager(layoutManager);
        rcvCurrencyList.setItemAnimator(new DefaultItemAnimator());
        currencyList = new ArrayList<>();
        adapter = new CurrencyAddAdapter(currencyList, this);
        rcvCurrencyList.setAdapter(adapter);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Filtering is left to the adapter. Returning false leaves SearchView's default handling
        // in place.
        adapter.filter(s);
        return false;
    }
}
