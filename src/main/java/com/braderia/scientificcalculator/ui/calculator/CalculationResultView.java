package com.braderia.scientificcalculator.ui.calculator;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import com.braderia.scientificcalculator.ui.floating.FloatingResultView;

/**
 * Display of the Calculator tab: the expression being typed (edtResult) and its result
 * (txtResult). It edits and saves exactly as the floating calculator's display does.
 */
public class CalculationResultView extends FloatingResultView {

    public CalculationResultView(Context context) {
        super(context);
    }

    /**
     * Layout XML inflation uses this two-argument constructor.
     */
    public CalculationResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told of every change of the expression text.
     */
    public interface OnInTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
