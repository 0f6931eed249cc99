package com.braderia.scientificcalculator.ui.converter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;

/**
 * Shows the typed value and its conversion result; both TextViews are null until onFinishInflate runs, so
 * callers must not touch them earlier.
 */
public class ConverterResultView extends RelativeLayout {
    public TextView inputText;
    public TextView resultText;

    public ConverterResultView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        inputText = findViewById(R.id.txt_input_convert);
        resultText = findViewById(R.id.txt_result_convert);
    }

    public void appendDecimalPoint() {
        String currentNumber = inputText.getText().toString();

        // An empty field becomes "0." so the number never starts with a bare point; a field that
        // already holds a point is left unchanged, keeping at most one.
        if (currentNumber.length() == 0) {
            inputText.setText("0.");
        }  else {
            if (currentNumber.contains(".")) {
                // Do nothing
            } else {
                inputText.setText(currentNumber + ".");
            }
        }
    }
}
