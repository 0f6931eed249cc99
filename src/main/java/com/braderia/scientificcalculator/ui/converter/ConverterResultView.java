package com.braderia.scientificcalculator.ui.converter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderia.scientificcalculator.R;

/**
 * Shows a conversion result and its unit; both TextViews are null until onFinishInflate runs, so
 * callers must not touch them earlier.
 */
public class ConverterResultView extends RelativeLayout {
    public TextView textResult;
    public TextView textUnit;

    public ConverterResultView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        textResult = findViewById(R.id.textResult);
        textUnit = findViewById(R.id.textUnit);
    }

    public void appendDecimalPoint() {
        String currentNumber = textResult.getText().toString();

        // An empty field becomes "0." so the number never starts with a bare point; a field that
        // already holds a point is left unchanged, keeping at most one.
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
