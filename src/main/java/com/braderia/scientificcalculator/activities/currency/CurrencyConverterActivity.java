/*
 * Shows the currency converter by setting up the toolbar and placing a CurrencyConverterFragment
 * in the main frame container.
 */
package com.braderia.scientificcalculator.activities.currency;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.BaseActivity;
import com.braderia.scientificcalculator.function.currency.CurrencyConverterFragment;

public class CurrencyConverterActivity extends BaseActivity {

    private static final String TAG = "CurrencyConverterActivi";
    private Toolbar toolbar;
    private FragmentManager fragmentManager;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_currency_converter;
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void onCreateInit(Bundle savedInstanceState) {
        super.onCreateInit(savedInstanceState);
        createToolbar();

        // Must be assigned before loadFragment, which uses it.
        fragmentManager = getSupportFragmentManager();

        // A new fragment is created on every call. It is tagged with its class's simple name so it
        // can be found by tag later.
        loadFragment(new CurrencyConverterFragment(),
                CurrencyConverterFragment.class.getSimpleName());
    }

    /**
     * Create the ActionBar
     */
    private void createToolbar() {
        toolbar = findViewById(R.id.poly_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadFragment(Fragment fragment, String fragmentName) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in the container before adding this one.
        fragmentTransaction.replace(R.id.main_fragment_frame_layout,
                fragment, fragmentName);
        // commit schedules the transaction rather than running it immediately.
        fragmentTransaction.commit();
    }
}
