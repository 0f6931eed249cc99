/*
 * Shows a converted amount for each selected currency, with row 0 as the input currency whose
 * amount drives the others. Each FunctionEntry reuses stepSize as its shown amount, rangeStart as
 * its rate, and rangeEnd as its price in the input currency. The entered amount and the selection
 * round-trip through shared preferences: saveCurrentCurrencyList writes them, and
 * getAllCurrencyConvert and updateConvertValue read them back. CurrencyInputFragment writes a new
 * amount there before it asks this fragment to recompute.
 */
package com.braderia.scientificcalculator.function.currency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.currency.AddCurrencyActivity;

import app.ads.AppPreferences;
import core.shared.app.utils.NumberUtils;
import h.f.a.h.units.CurrencyHelper;
import model.FunctionEntry;

import java.util.ArrayList;

public class CurrencyConverterFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CurrencyConverterAdapter.OnItemClickListener {
    private static final String TAG = "CurrencyConverterFrag";
    /**
     * Pairs the add-currency launch in onClick with its result in onActivityResult.
     */
    private static final int REQUEST_CODE_ADD_CURRENCY = 1;
    private RecyclerView rcvCurrencyList;
    private FloatingActionButton fabAddCurrency;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Assigned only in setRecyclerViewCurrency and handed to the adapter there.
     */
    private ArrayList<FunctionEntry> currencyList;
    private CurrencyConverterAdapter adapter;

    /**
     * Amount of the input currency, as last read from the "currency_first_value" preference.
     */
    private double input;

    public CurrencyConverterFragment() {

    }


    /**
     * Rows follow the order of the selected codes. A code matches every currency whose label
     * equals it ignoring case, so a code listed twice adds the same entry twice. The first row
     * must exist, because its amount and rate anchor all the rest.
     */
    private void getAllCurrencyConvert() {

        // Cleared and refilled rather than replaced, so the adapter keeps the instance it was
        // given.
        currencyList.clear();
        var selected = CurrencyHelper.getSelectedCurrencyCodes();

        var src = CurrencyHelper.getAllCurrencies();
        var addList = new ArrayList<FunctionEntry>();

        for (var code : selected) {
            for (var c : src) {
                if (c.label.equalsIgnoreCase(code)) {
                    c.enabled = true;
                    addList.add(c);
                }
            }
        }

        currencyList.addAll(addList);

        // Example: a stored amount of 10 and an input rate of 2 give unit 5. A row with rate 4
        // then shows 4 * 5 = 20 and gets rangeEnd 2 / 4 = 0.5.
        var inputEntry = this.currencyList.get(0);
        // A missing preference falls back to "1", so a first run converts one unit.
        inputEntry.stepSize = input = NumberUtils.parseValue(AppPreferences.INSTANCE.sharedPreferences.getString("currency_first_value", "1"));
        inputEntry.rangeStart = CurrencyHelper.getRate(inputEntry.label);
        var unit = input / inputEntry.rangeStart;

        for (int i = 1; i < currencyList.size(); i++) {
            var rate = CurrencyHelper.getRate(currencyList.get(i).label);
            currencyList.get(i).rangeStart = rate;
            currencyList.get(i).stepSize = currencyList.get(i).rangeStart * unit;
            currencyList.get(i).rangeEnd = (1 / currencyList.get(i).rangeStart) * inputEntry.rangeStart;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Writes the first row's label and amount only when there is a first row; for an empty list
     * only the selection is saved.
     */
    private void saveCurrentCurrencyList() {
        CurrencyHelper.saveSelectedCurrencies(this.currencyList);

        if (currencyList.size() > 0) {
            String acronym = this.currencyList.get(0).label;
            AppPreferences.INSTANCE.sharedPreferences.edit().putString("currency_first", acronym).apply();
            String value = String.valueOf(this.currencyList.get(0).stepSize);
            AppPreferences.INSTANCE.sharedPreferences.edit().putString("currency_first_value", value).apply();
        }
    }

    /**
     * Reuses the rates already held on each row instead of fetching them again. It leaves rangeEnd
     * untouched because rangeEnd does not depend on the amount.
     */
    final void updateConvertValue() {
        var inputEntry = this.currencyList.get(0);
        this.input = NumberUtils.parseValue(AppPreferences.INSTANCE.sharedPreferences.getString("currency_first_value", "1"));
        inputEntry.stepSize = this.input;

        var unit = this.input / inputEntry.rangeStart;

        for (int i = 1; i < currencyList.size(); i++) {
            currencyList.get(i).stepSize = currencyList.get(i).rangeStart * unit;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Recomputes only each row's rangeEnd against row 0's rate, then redraws every row.
     */
    private void updateRateToInputCurrency() {
        var inputEntry = this.currencyList.get(0);

        for (int i = 1; i < currencyList.size(); i++) {
            currencyList.get(i).rangeEnd = (1 / currencyList.get(i).rangeStart) * inputEntry.rangeStart;
        }
        adapter.notifyItemRangeChanged(0, currencyList.size());
    }


    @Override
    public void onItemClick(int position) {
        var layoutManager = rcvCurrencyList.getLayoutManager();
        layoutManager.scrollToPosition(0);
        if (position == 0) {
            // show keyboard change currency input
            var fm = getFragmentManager();
            var fragment = new CurrencyInputFragment();

            // Row 0's title, expression and description fill the acronym, name and flag-URL slots.
            // Its amount is formatted for display.
            CurrencyInputFragment.addFragment(fm, fragment, currencyList.get(0).title, currencyList.get(0).expression, currencyList.get(0).description,
                    NumberUtils.formatValue(currencyList.get(0).stepSize));

            // The keypad saves the new amount to preferences before calling back, so
            // updateConvertValue reads the fresh value.
            fragment.setOnDoneClickListener(new CurrencyInputFragment.OnDoneClickListener() {
                @Override
                public void OnBtnDoneClick() {
                    updateConvertValue();
                }
            });
        } else {
            updateRateToInputCurrency();
        }
    }

    @Override
    public void onRefresh() {
        if (currencyList.isEmpty()) return;

        // Saves the selection and amount first, because the error path rebuilds the rows from
        // stored state.
        CurrencyHelper.saveSelectedCurrencies(this.currencyList);
        String value = String.valueOf(this.currencyList.get(0).stepSize);
        AppPreferences.INSTANCE.sharedPreferences.edit().putString("currency_first_value", value).apply();

        CurrencyHelper.fetchRates(getActivity(), new CurrencyHelper.RateListener() {
            @Override
            public void onResponse(String string) {
                // A successful fetch only shows its message and stops the spinner; the rows are
                // not rebuilt here.
                Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                // On error the rows are rebuilt from the rates CurrencyHelper already holds.
                getAllCurrencyConvert();
                Toast.makeText(getActivity(), "You have the latest rates", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setRecyclerViewCurrency() {
        rcvCurrencyList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvCurrencyList.setLayoutManager(linearLayoutManager);
        rcvCurrencyList.setItemAnimator(new DefaultItemAnimator());
        // The list and adapter are created here, so this must run before any fetch callback calls
        // getAllCurrencyConvert.
        currencyList = new ArrayList<>();
        adapter = new CurrencyConverterAdapter(currencyList, getActivity());
        rcvCurrencyList.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD_CURRENCY) {
            if (resultCode == Activity.RESULT_OK) {
                getAllCurrencyConvert();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_add_currency:
                Intent intent = new Intent(getActivity(), AddCurrencyActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD_CURRENCY);
                // Saves the current state in the same call as the launch, so the rebuild on return
                // starts from the current selection and amount.
                saveCurrentCurrencyList();

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_currency_converter, container, false);
        this.rcvCurrencyList = v.findViewById(R.id.rcv_currency_list);
        this.fabAddCurrency = v.findViewById(R.id.fab_add_currency);
        this.swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_currency);

        setRecyclerViewCurrency();

        // Both outcomes build the initial rows; only the response path shows the helper's message.
        CurrencyHelper.fetchRates(getActivity(), new CurrencyHelper.RateListener() {
            @Override
            public void onResponse(String string) {
                getAllCurrencyConvert();
                Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
            }


            public void onError() {
                getAllCurrencyConvert();

            }

        });

        this.fabAddCurrency.setOnClickListener(this);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.adapter.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Persists the selection and amount each time the fragment stops.
        saveCurrentCurrencyList();
    }
}
