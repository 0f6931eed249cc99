/*
 * Lists one input value converted into every other unit of its category. onCreateInit reads the
 * extras that ConverterActivity sends and rebuilds the unit array with
 * ConverterActivity.getUnitArr, so the passed position names the same unit. It shows the source
 * unit and the input, then getAllConvertResult fills the list through a HistoryAdapter.
 */
package com.braderia.scientificcalculator.activities.convert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.BaseActivity;

import app.ui.list.HistoryAdapter;
import model.NamedValue;
import h.f.a.network.ErrorMessages;
import h.f.a.h.units.MeasureUnit;

import java.util.ArrayList;

public class ConverterShowAllActivity extends BaseActivity {

    private TextView txtSourceUnit, txtInput;
    private Toolbar toolbar;
    private ListView lvResult;
    private HistoryAdapter adapter;
    private MeasureUnit[] unitArr;
    private int categoryID;

    private void createToolbar() {
        toolbar = findViewById(R.id.toolbar_show_all);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Converts once into the base unit, then out to each unit in array order, so row k belongs to
     * unitArr[k]. remove(int) then drops the row at the source position, which holds the source
     * unit converted to itself. With 5 units and source 2, 4 rows remain.
     */
    private void getAllConvertResult(int sourceUnitPos, double input) {
        ArrayList<NamedValue> resultList = new ArrayList<>();
        double result;
        double inputInBaseUnit = unitArr[sourceUnitPos].toBase(input);
        for(MeasureUnit value : unitArr) {
            result = value.fromBase(inputInBaseUnit);
            resultList.add(new NamedValue(value.getName(), value.getSymbol(), result));
        }
        resultList.remove(sourceUnitPos);
        adapter = new HistoryAdapter(this, resultList);
        lvResult.setAdapter(adapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_converter_show_all;
    }

    @Override
    public void onCreateInit(Bundle savedInstanceState) {
        super.onCreateInit(savedInstanceState);
        createToolbar();
        Intent intent = getIntent();
        categoryID = intent.getIntExtra("categoryID", 0);
        int sourceUnit = intent.getIntExtra("sourceUnit", 0);
        double input = intent.getDoubleExtra("input", 0);
        String title = intent.getStringExtra("title");
        setTitle(title);
        unitArr = ConverterActivity.getUnitArr(categoryID);
        // sourceUnit defaults to 0 and indexes unitArr directly, so it must lie within the array.
        txtSourceUnit.setText(unitArr[sourceUnit].getName());
        txtInput.setText(ErrorMessages.formatNumber(input) + " (" + unitArr[sourceUnit].getSymbol() + ")");
        getAllConvertResult(sourceUnit, input);
    }

    @Override
    public void findViewById() {
        txtSourceUnit = findViewById(R.id.txt_source_unit_show_all);
        txtInput = findViewById(R.id.txt_input_show_all);
        lvResult = findViewById(R.id.lv_show_all);
    }
}
