/*
 * Binds each keypad key to a KeyboardKey and routes presses to CalculationResultView, which holds
 * the typed input and the shown output. The view model is the activity's HomePageViewModel and is
 * used here only for key sound and vibration. The back key's KeyboardKey works as a state: it
 * becomes clear after an evaluation, and it goes back to one-character delete after a clear or an
 * operator. In onResume the tab also loads an expression that the history screen passes through
 * the activity's intent.
 */
package com.braderia.scientificcalculator.function.calculator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.HomePageViewModel;
import com.braderia.scientificcalculator.ui.calculator.CalculationResultView;

import app.precision.Evaluator;
import h.f.a.g.keyevent.KeyView;
import h.f.a.g.keyevent.KeyboardKey;

/**
 * Calculator tab: the scientific keypad and the display. Keys are handled as on the floating
 * calculator: a live result while typing, "=" writes the result, stores the row in history and
 * turns the back key into clear.
 */
public class CalculatorFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {
    private CalculationResultView mResultView;
    /**
     * The same view throughout; only its KeyboardKey changes, between backfloat and clr.
     */
    private KeyView mKeyBack;
    private HomePageViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator, container, false);
        // Scoped to the activity, so every fragment of the home page gets the same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(HomePageViewModel.class);
        mResultView = view.findViewById(R.id.calculation_result_view);
        ((EditText) view.findViewById(R.id.edtResult)).setShowSoftInputOnFocus(false);
        // The system keyboard is off for the input field, so the keypad is its only source of
        // text. This listener previews a result after every change.
        mResultView.setOnInTextChangeLister(new CalculationResultView.OnInTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live preview keeps the last good result while the input is incomplete
                if (TextUtils.isEmpty(s)) {
                    // Empty input shows 0 instead of keeping the last result.
                    mResultView.setmOutText("0");
                } else {
                    try {
                        String result = new Evaluator(s.toString(), false).evaluate();
                        if (!result.contains("Error")) {
                            mResultView.setmOutText(result);
                        }
                    } catch (Exception e) {
                        // incomplete input
                    }
                }
            }
        });
        // The output starts at 0 before any key is pressed, as for empty input.
        mResultView.setmOutText("0");

        // Every key gets the same click and long-click handlers, and onClick tells them apart by
        // their KeyboardKey.
        addKey(view, R.id.key_sin, KeyboardKey.sin);
        addKey(view, R.id.key_cos, KeyboardKey.cos);
        addKey(view, R.id.key_tan, KeyboardKey.tan);
        addKey(view, R.id.key_ln, KeyboardKey.ln);
        addKey(view, R.id.key_lg, KeyboardKey.lg);
        addKey(view, R.id.key_asin, KeyboardKey.asin);
        addKey(view, R.id.key_acos, KeyboardKey.acos);
        addKey(view, R.id.key_atan, KeyboardKey.atan);
        addKey(view, R.id.key_log, KeyboardKey.log);
        addKey(view, R.id.key_e, KeyboardKey.e);
        addKey(view, R.id.key_gen2, KeyboardKey.gen2);
        addKey(view, R.id.key_gen3, KeyboardKey.gen3);
        addKey(view, R.id.key_genmult1, KeyboardKey.genmult1);
        addKey(view, R.id.key_genInp, KeyboardKey.genInp);
        addKey(view, R.id.key_factorial, KeyboardKey.factorial);
        addKey(view, R.id.key_gen, KeyboardKey.gen);
        addKey(view, R.id.key_cbrt, KeyboardKey.cbrt);
        addKey(view, R.id.key_pi, KeyboardKey.pi);
        addKey(view, R.id.key_brackets_l, KeyboardKey.brackets_l);
        addKey(view, R.id.key_brackets_r, KeyboardKey.brackets_r);
        addKey(view, R.id.key_7, KeyboardKey.num_7);
        addKey(view, R.id.key_8, KeyboardKey.num_8);
        addKey(view, R.id.key_9, KeyboardKey.num_9);
        addKey(view, R.id.key_division, KeyboardKey.divide);
        addKey(view, R.id.key_4, KeyboardKey.num_4);
        addKey(view, R.id.key_5, KeyboardKey.num_5);
        addKey(view, R.id.key_6, KeyboardKey.num_6);
        addKey(view, R.id.key_multiply, KeyboardKey.multiply);
        addKey(view, R.id.key_percent, KeyboardKey.percent);
        addKey(view, R.id.key_1, KeyboardKey.num_1);
        addKey(view, R.id.key_2, KeyboardKey.num_2);
        addKey(view, R.id.key_3, KeyboardKey.num_3);
        addKey(view, R.id.key_minus, KeyboardKey.subtract);
        addKey(view, R.id.key_plus, KeyboardKey.add);
        addKey(view, R.id.key_0, KeyboardKey.num_0);
        addKey(view, R.id.key_point, KeyboardKey.point);
        addKey(view, R.id.key_equal, KeyboardKey.equal);
        // The back key is kept because onClick swaps its KeyboardKey.
        mKeyBack = addKey(view, R.id.key_back, KeyboardKey.backfloat);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // History's "recalculate" brings a stored expression back to this tab
        String expression = requireActivity().getIntent().getStringExtra("recalculate");
        if (expression != null) {
            // Removing the extra keeps a later resume, such as a return from another screen, from
            // loading the same expression again.
            requireActivity().getIntent().removeExtra("recalculate");
            EditText input = requireView().findViewById(R.id.edtResult);
            input.setText(expression);
            input.setSelection(expression.length());
        }
    }

    private KeyView addKey(View view, @IdRes int id, KeyboardKey key) {
        // Each id must exist in fragment_calculator: findViewById returns null otherwise, and
        // setKey would throw.
        KeyView keyView = view.findViewById(id);
        keyView.setKey(key);
        keyView.setOnClickListener(this);
        keyView.setOnLongClickListener(this);
        return keyView;
    }

    @Override
    public void onClick(View v) {
        KeyboardKey keyboardKey = ((KeyView) v).getKey();
        // Feedback plays for every key, before the key is handled.
        viewModel.setUpSoundAndVibrate((AppCompatActivity) requireActivity());
        switch (keyboardKey) {
            // the operators bring back the back key
            case divide:
            case multiply:
            case subtract:
            case add:
                // There is no break here: after restoring the back key, the operators fall through
                // to default and are added like any other key.
                mKeyBack.setKey(KeyboardKey.backfloat);
            default:
                // Digits, functions, brackets and the point are added without touching the back
                // key. After "=" the back key stays in clear mode until an operator or a clear.
                mResultView.addKey(keyboardKey);
                break;
            case equal:
                // After "=" the back key clears everything. For "2+3", the output becomes the
                // evaluator's result, and the next back press wipes both input and output.
                mKeyBack.setKey(KeyboardKey.clr);
                // With empty input the output is left as it is, but the animation and the history
                // save below still run.
                if (!TextUtils.isEmpty(mResultView.getIntext())) {
                    // Unlike the preview, this writes the evaluator's result even when it contains
                    // "Error".
                    mResultView.setmOutText(new Evaluator(mResultView.getIntext(), false).evaluate());
                }
                mResultView.animationResultTxtWhenClickEqual();
                mResultView.inputDbHistory();
                break;
            case backfloat:
                mResultView.removeOneKeyClick();
                break;
            case clr:
                mResultView.removeAllKey();
                // Clearing restores the one-character back key.
                mKeyBack.setKey(KeyboardKey.backfloat);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // a long press on back clears everything; other keys act as a click
        if (((KeyView) v).getKey() == KeyboardKey.backfloat) {
            mResultView.removeAllKey();
        } else {
            // While the back key is in clr mode it is not backfloat, so its long press acts as a
            // click, which clears as well.
            v.performClick();
        }
        // Returning true consumes the long press, so no extra click follows when the finger lifts.
        return true;
    }
}
