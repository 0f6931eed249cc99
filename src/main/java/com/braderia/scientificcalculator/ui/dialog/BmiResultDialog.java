/*
 * Displays a BMI taken from the activity-scoped BmiViewModel: the numeric value, the view model's
 * result text, a healthy weight range for the stored height, and a color bar that animates up to
 * the BMI value. onViewCreated first binds the views, then installs the seek bar's color listener,
 * and only then starts the animation, so each color change the bar reports recolors the card and
 * swaps the status image. Only the OK button dismisses it.
 */
package com.braderia.scientificcalculator.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.function.bmi.BmiViewModel;
import com.braderia.scientificcalculator.ui.seekbarcolor.ColorSeekBar;

import h.f.a.network.ErrorMessages;

public class BmiResultDialog extends DialogFragment implements View.OnClickListener {
    private TextView mBtnOk;
    private ImageView mImgBmiStatus;
    private TextView mBmiResult;
    private TextView txtResult;
    private TextView txtCalculatorWeight;
    private ColorSeekBar colorSeekBar;
    private CardView mParentLayout;

    private BmiViewModel bmiViewModel;

    private String resultBmi;

    public BmiResultDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle_BMI);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.getActivity() != null) {
            // Scoping to the activity returns the same view model instance that other components
            // of that activity use, which is where the BMI, height and result text are read from.
            bmiViewModel = ViewModelProviders.of(this.getActivity()).get(BmiViewModel.class);
        }
        return inflater.inflate(R.layout.dialog_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        funFindViewId(view);
        setupColorSeekBar(view);
        initView();
    }

    private void funFindViewId(View view) {
        mParentLayout = view.findViewById(R.id.cardView);
        colorSeekBar = view.findViewById(R.id.colorSeekBar);
        mBtnOk = view.findViewById(R.id.btn_ok);
        mImgBmiStatus = view.findViewById(R.id.img_bmi_status);
        mBmiResult = view.findViewById(R.id.txtBmiResult);
        txtResult = view.findViewById(R.id.txtResult);
        txtCalculatorWeight = view.findViewById(R.id.txtCalculatorWeight);
    }

    private void initView() {
        mBtnOk.setOnClickListener(this);

        changeBackgroudColor();

        resultBmi = ErrorMessages.formatDecimal(bmiViewModel.getBmiResult());

        mBmiResult.setText("BMI = " + resultBmi);

        txtResult.setText(bmiViewModel.getTxtResult());

        calculatorWeight();
    }

    private void changeBackgroudColor() {
        // A one-element array lets the anonymous Runnable advance a counter, since captured locals
        // must be effectively final. Each tick moves the bar to the next whole position and
        // reposts itself 30 ms later while the bar's position is below the BMI. If the bar reports
        // back each position it is given, a BMI of 22.4 with the bar starting at 0 takes 23 steps,
        // about 0.7 s.
        final int[] index = {0};

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (colorSeekBar.getColorBarPosition() < bmiViewModel.getBmiResult()) {
                    colorSeekBar.setColorBarPosition(index[0] + 1);
                    index[0]++;
                    new Handler().postDelayed(this, 30);
                }
            }
        }, 1);
    }

    @SuppressLint("SetTextI18n")
    private void calculatorWeight() {
        double heightCm = bmiViewModel.getBmiHeight();
        try {
            // Height is in centimetres, so h²/10000 is square metres, and the range runs from BMI
            // 18 to BMI 25 times that; for 170 cm this gives 52.02 kg to 72.25 kg.
            double min = ((18 * (heightCm * heightCm)) / 10000);
            double max = ((25 * (heightCm * heightCm)) / 10000);
            txtCalculatorWeight.setText(ErrorMessages.formatDecimal(min) + "kg~" + ErrorMessages.formatDecimal(max) + "kg.");
            txtCalculatorWeight.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            txtCalculatorWeight.setVisibility(View.GONE);
        }
    }

    private void setupColorSeekBar(View view) {
        colorSeekBar.setColorSeeds(R.array.material_colors);
        colorSeekBar.setMaxPosition(100);
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChanged(int position, int alphaBarPosition, int color) {
                mParentLayout.setCardBackgroundColor(colorSeekBar.getColor());
                setImageStatusBmi(position);
            }
        });
    }

    private void setImageStatusBmi(int position) {
        // Positions map to bands: below 18 skinny, 18 to under 25 lean, 25 to under 30 hefty, and
        // 30 and above obese; so 24 shows lean and 25 shows hefty.
        if (position >= 18 && position < 25) {
            mImgBmiStatus.setImageResource(R.drawable.ic_lean_69995d);
        } else if (position >= 25 && position < 30) {
            mImgBmiStatus.setImageResource(R.drawable.ic_hefty_2b7094);
        } else if (position >= 30) {
            mImgBmiStatus.setImageResource(R.drawable.ic_obese_6d615d);
        } else {
            mImgBmiStatus.setImageResource(R.drawable.ic_skinny_b70000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                dismiss();
                break;
        }
    }
}
