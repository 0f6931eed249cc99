/*
 * Edits the input currency's amount on a keypad and hands it back to the converter through shared
 * preferences. addFragment packs the acronym, name, flag URL and formatted amount into the
 * arguments, and onCreateView shows them. Keys rewrite keyboardResultView's text. Done parses
 * txtValue, stores the amount under "currency_first_value", notifies the listener and leaves the
 * fragment.
 */
package com.braderia.scientificcalculator.function.currency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.ui.bmi.BmiKeyboardView;
import com.braderia.scientificcalculator.ui.converter.CurrencyKeyboardResultView;

import app.ads.AppPreferences;
import h.f.a.g.keyevent.KeyEventListener;
import h.f.a.g.keyevent.KeyEventType;
import h.f.a.g.keyevent.KeyboardKey;
import core.shared.app.utils.NumberUtils;

public class CurrencyInputFragment extends Fragment implements View.OnClickListener, KeyEventListener {
    private static final String TAG = "CurrencyInputFragment";
    private TextView txtAcronym, txtName, txtValue;
    private ImageView imgFlag;

    /**
     * Bundle keys shared by addFragment and onCreateView; both sides must use the same names.
     */
    private static String ACRONYM_KEY = "acronym";
    private static String NAME_KEY = "name";
    private static String VALUE_KEY = "value";
    private static String FLAG_URL_KEY = "flagUrl";
    private Button btnDone;

    /**
     * May be null, in which case Done only stores the amount.
     */
    private OnDoneClickListener onDoneClickListener;

    private double input;

    private BmiKeyboardView keyboardView;
    private CurrencyKeyboardResultView keyboardResultView;
    /**
     * True until the first key event, so the first digit replaces the carried-in amount instead of
     * extending it.
     */
    private Boolean firstEdit = true;

    public CurrencyInputFragment () {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                input = Double.parseDouble(txtValue.getText().toString());
                // A zero amount is saved as 1 instead.
                if (input == 0.0) { input = 1; }

                var value = NumberUtils.formatValue(input);
                // Stored before the listener runs, because the converter's callback reads this
                // preference rather than receiving the value.
                AppPreferences.INSTANCE.sharedPreferences.edit().putString("currency_first_value", value).apply();

                if (this.onDoneClickListener != null) {
                    this.onDoneClickListener.OnBtnDoneClick();
                }
                // Leaves the fragment through the back-stack entry that addFragment added.
                getActivity().onBackPressed();
                break;
        }
    }

    // delete deletes, point adds the decimal point, any other key appends its value
    @Override
    public void onKeyEventClick(View view, KeyEventType keyEventType, KeyboardKey keyboardKey) {
        // Example: with "12" shown, delete gives "1" and a second delete gives "0"; when the text
        // is empty, delete does nothing. Every key, delete included, clears firstEdit.
        switch (keyboardKey) {
            case delete:
                if (keyboardResultView.txtResult.length() > 1) {
                    String text = keyboardResultView.txtResult.getText().toString();
                    keyboardResultView.txtResult.setText(text.substring(0, text.length() - 1));
                } else if (keyboardResultView.txtResult.length() == 1) {
                    keyboardResultView.txtResult.setText("0");
                }
                break;
            case point:
                keyboardResultView.appendDecimalPoint(firstEdit);
                break;
            default: {
                String keyValue = keyboardKey.value;
                String current;
                // On the first key the shown amount is ignored: with "1" carried in, pressing 5
                // gives "5", then pressing 3 gives "53". A lone "0" is likewise replaced, never
                // prefixed.
                if (!firstEdit) {
                    current = keyboardResultView.txtResult.getText().toString();
                } else {
                    current = "";
                }
                if (current.equals("0")) {
                    keyboardResultView.txtResult.setText(keyValue);
                } else {
                    keyboardResultView.txtResult.setText(current + keyValue);
                }
                break;
            }
        }
        firstEdit = false;
    }

    @Override
    public void onKeyEventLongClick(View view, KeyEventType keyEventType, KeyboardKey keyboardKey) {
        // A long delete resets any non-empty text to "0" without clearing firstEdit. Any key other
        // than delete or point is forwarded through performClick.
        switch (keyboardKey) {
            case delete:
                if (keyboardResultView.txtResult.length() > 0) {
                    keyboardResultView.txtResult.setText("0");
                }
                break;
            case point:
                keyboardResultView.appendDecimalPoint(firstEdit);
                firstEdit = false;
                break;
            default:
                view.performClick();
                break;
        }
    }

    public interface OnDoneClickListener {
        void OnBtnDoneClick();
    }

    public void setOnDoneClickListener(OnDoneClickListener onDoneClickListener) {
        this.onDoneClickListener = onDoneClickListener;
    }

    public static void addFragment(FragmentManager fragmentManager, CurrencyInputFragment fragment,
                                   String acronym, String name, String flagUrl, String value) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString(ACRONYM_KEY, acronym);
        bundle.putString(NAME_KEY, name);
        bundle.putString(FLAG_URL_KEY, flagUrl);
        bundle.putString(VALUE_KEY, value);
        // Arguments are attached before the commit so that onCreateView finds them.
        fragment.setArguments(bundle);
        ft.add(R.id.fCurrencyInput, fragment).addToBackStack(null);
        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_currency_input, container, false);
        this.txtAcronym = v.findViewById(R.id.txtAcronym);
        this.txtName = v.findViewById(R.id.txtName);
        this.txtValue = v.findViewById(R.id.txtValue);
        this.imgFlag = v.findViewById(R.id.img_flag);
        this.btnDone = v.findViewById(R.id.btnDone);
        this.keyboardView = v.findViewById(R.id.keypadView);
        this.keyboardResultView = v.findViewById(R.id.keypadResultView);

        this.btnDone.setOnClickListener(this);
        this.keyboardView.setOnKeyboardOnClickListener(this);

        Bundle bundle = getArguments();

        if (bundle != null) {
            String acronym = bundle.getString(ACRONYM_KEY);
            String name = bundle.getString(NAME_KEY);
            String value = bundle.getString(VALUE_KEY);
            String flagUrl = bundle.getString(FLAG_URL_KEY);
            this.txtAcronym.setText(acronym);
            this.txtName.setText(name);

            input = NumberUtils.parseValue(value);

            // Commas from the formatted amount are stripped so the text parses as a plain number
            // on Done.
            this.txtValue.setText(value.replaceAll(",", ""));
            Glide.with(this).load(flagUrl).into(this.imgFlag);
        }
        return v;
    }
}
