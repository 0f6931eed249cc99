/*
 * Reads height and weight and rejects missing or non-positive values with a toast. Otherwise it
 * computes the BMI, stores the inputs, the result and a status text in the view model, and then
 * opens the result dialog. The second button opens an explanation dialog instead.
 */
package com.braderia.scientificcalculator.activities.bmi;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.function.bmi.BmiViewModel;
import com.braderia.scientificcalculator.ui.dialog.BmiQuestionDialog;
import com.braderia.scientificcalculator.ui.dialog.BmiResultDialog;

/**
 * BMI input: height in cm and weight in kg go into the activity's BmiViewModel, which
 * BmiResultDialog reads.
 */
public class BmiActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText edtHeight;
    private EditText edtWeight;
    private BmiViewModel bmiViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        Toolbar toolbar = findViewById(R.id.toolbar_bmi);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's up arrow acts like the back key.
                onBackPressed();
            }
        });
        bmiViewModel = ViewModelProviders.of(this).get(BmiViewModel.class);
        edtHeight = findViewById(R.id.edt_bmi_height);
        edtWeight = findViewById(R.id.edt_bmi_weight);
        findViewById(R.id.btn_bmi_calculate).setOnClickListener(this);
        findViewById(R.id.btn_bmi_question).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Sound and vibration feedback runs for both buttons, before the branch.
        bmiViewModel.setUpSoundAndVibrate(this);
        if (v.getId() == R.id.btn_bmi_question) {
            new BmiQuestionDialog().show(getSupportFragmentManager(), "BmiQuestionDialog");
            return;
        }
        double height;
        double weight;
        try {
            height = Double.parseDouble(edtHeight.getText().toString());
            weight = Double.parseDouble(edtWeight.getText().toString());
        } catch (NumberFormatException e) {
            // If either field fails to parse, both values are zeroed, so the check below rejects
            // the pair.
            height = 0;
            weight = 0;
        }
        if (height <= 0 || weight <= 0) {
            Toast.makeText(this, R.string.bmi_enter_values, Toast.LENGTH_SHORT).show();
            return;
        }
        // Height is in centimetres, so its square divided by 10000 is in square metres: 170 cm and
        // 65 kg give 65 / 2.89, about 22.5.
        double bmi = weight / (height * height / 10000);
        bmiViewModel.setBmiHeight(height);
        bmiViewModel.setBmiWeight(weight);
        bmiViewModel.setBmiResult(bmi);
        // Same bands as BmiResultDialog's status image.
        int status = bmi < 18 ? R.string.bmi_underweight : bmi < 25 ? R.string.bmi_normal
                : bmi < 30 ? R.string.bmi_overweight : R.string.bmi_obese;
        // Each band excludes its upper bound: below 18 is underweight, 18 up to 25 is normal, 25
        // up to 30 is overweight, and 30 or more is obese, so 22.5 is normal.
        bmiViewModel.setTxtResult(getString(status));
        // The view model is filled before the dialog is shown, so the dialog finds every value
        // already set.
        new BmiResultDialog().show(getSupportFragmentManager(), "BmiResultDialog");
    }
}
