/*
 * Holds a currency amount in a single text view and adds a decimal point to it following the same
 * one-point rule used for typed numbers.
 */
package com.braderia.scientificcalculator.ui.converter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;

public class CurrencyKeyboardResultView extends RelativeLayout {
    public TextView txtResult;

    /**
     * Holds the typed currency amount; txtResult is only set once inflation finishes.
     */
    public CurrencyKeyboardResultView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        txtResult = findViewById(R.id.txtValue);
    }

    public void appendDecimalPoint(Boolean isClearFirst) {
        // With isClearFirst true the current text is ignored, so the result becomes "0.";
        // otherwise "12" becomes "12." and "12.5" stays unchanged, so the amount never holds more
        // than one point.
        String currentNumber = (isClearFirst ? "" : txtResult.getText().toString());
        if (currentNumber.length() == 0) {
            txtResult.setText("0.");
        }  else {
            if (currentNumber.contains(".")) {
                // Do nothing
            } else {
                txtResult.setText(currentNumber + ".");
            }
        }
    }
}
