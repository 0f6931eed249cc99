package com.braderia.scientificcalculator.ui.converter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;

public class CurrencyKeyboardResultView extends RelativeLayout {
    public TextView textResult;

    /**
     * Holds the typed currency amount; textResult is only set once inflation finishes.
     */
    public CurrencyKeyboardResultView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        textResult = findViewById(R.id.textCurrencyResult);
    }

    public void appendDecimalPoint(Boolean isClearFirst) {
        // When isClearFirst is true the current text is ignored, so the next digit entry starts
        // fresh as "0." rather than extending the old value.
        String currentNumber = (isClearFirst ? "" : textResult.getText().toString());
        if (currentNumber.length() == 0) {
            textResult.setText("0.");
        }  else {
            if (currentNumber.contains(".")) {
                // Do nothing
            } else {
                textResult.setText(currentNumber + ".");
            }
        }
    }
}
