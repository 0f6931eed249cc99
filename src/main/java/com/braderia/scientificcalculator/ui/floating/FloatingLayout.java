/*
 * Runs the floating calculator panel by joining its keyboard to its result view and handling the
 * three panel buttons. onFinishInflate finds the child views and then calls initView, so the
 * keyboard and result views must exist in the inflated layout before any key event arrives. Each
 * edit of the input re-evaluates it as a live preview. Equal switches the back key to clr until an
 * operator or clear restores backfloat. The panel buttons hide the panel behind a bubble, open the
 * full calculator activity, or turn the floating service off. They reach the service through the
 * stored callbacks, cast to concrete listener types, so the setters must have been given those
 * types before a button is tapped.
 */
package com.braderia.scientificcalculator.ui.floating;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.HomePageActivity;
import com.braderia.scientificcalculator.ui.calculator.CalculationResultView;

import app.ads.AppPreferences;
import floating.FloatingServiceActionListener;
import floating.FloatingServiceDragListener;
import floating.FloatingServiceStateListener;
import h.f.a.g.keyevent.KeyEventListener;
import h.f.a.g.keyevent.KeyEventType;
import h.f.a.g.keyevent.KeyboardKey;
import app.precision.Evaluator;

public class FloatingLayout extends ConstraintLayout implements View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Both are assigned in onFinishInflate and are null before inflation finishes.
     */
    private FloatingKeyboardView mKeyboadView;
    private FloatingResultView mResultView;

    /**
     * Method-less callback types; onClick casts each one to a specific listener class to reach its
     * service field.
     */
    private HideKeyboardCallback onClickFloatingHideKeyboard;
    private ShowBigCalculatorCallback onClickFloatingShowBigCalculator;
    private TurnOffCallback onClickFloatingTurnOff;

    public FloatingLayout(Context context) {
        super(context);
    }

    public FloatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView() {
        // The output shows "0" before anything is typed.
        mResultView.setmOutText("0");
        mResultView.setOnInTextChangeLister(new CalculationResultView.OnInTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input resets the output to "0" instead of evaluating.
                if (TextUtils.isEmpty(s)) {
                    mResultView.setmOutText("0");
                } else {
                    try {
                        // Each edit evaluates the whole input again. A result containing "Error",
                        // or any thrown exception, leaves the previous output unchanged.
                        final String result = new Evaluator(s.toString(), false).evaluate();
                        if (!result.contains("Error")) {
                            mResultView.setmOutText(result);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        mKeyboadView.setOnKeyboardOnClickListener(new KeyEventListener() {
            @Override
            public void onKeyEventClick(View v, KeyEventType type, KeyboardKey keyboardKey) {
                switch (keyboardKey) {
                    // The four operators restore the back key and then fall through to default, so
                    // the key is still appended.
                    case divide:
                    case multiply:
                    case subtract:
                    case add:
                        mKeyboadView.replaceKeyBackByKey(KeyboardKey.backfloat);
                    // Digits, brackets, point and percent are appended without touching the back
                    // key. For example, after 7+2= the slot shows clr; pressing 5 appends and
                    // keeps clr, while pressing + restores backfloat.
                    default:
                        mResultView.addKey(keyboardKey);
                        break;
                    // Unlike the live preview, equal shows the evaluator's result even when it
                    // contains "Error". The output is set before the animation and history calls
                    // run.
                    case equal:
                        mKeyboadView.replaceKeyBackByKey(KeyboardKey.clr);
                        setResultText();
                        mResultView.animationResultTxtWhenClickEqual();
                        mResultView.inputDbHistory();
                        break;
                    // Back removes one key; clear wipes the input and restores the back key.
                    case backfloat:
                        mResultView.removeOneKeyClick();
                        break;
                    case clr:
                        mResultView.removeAllKey();
                        mKeyboadView.replaceKeyBackByKey(KeyboardKey.backfloat);
                        break;
                }
            }

            @Override
            public void onKeyEventLongClick(View v, KeyEventType type, KeyboardKey keyboardKey) {
                // Long press on back clears everything; any other key acts as a normal click.
                switch (keyboardKey) {
                    default:
                        // performClick goes through the view's click listener, which is the
                        // keyboard view, so the key comes back to onKeyEventClick as an ordinary
                        // click. Long-pressing clr therefore clears the input and restores
                        // backfloat.
                        v.performClick();
                        break;
                    case backfloat:
                        // The slot already shows backfloat here, so the back key is not swapped.
                        mResultView.removeAllKey();
                        break;
                }
            }
        });
    }

    private void setResultText(){
        // With empty input the output is left as it is.
        if(!TextUtils.isEmpty(mResultView.getIntext())) {
            final String result = new Evaluator(mResultView.getIntext(), false).evaluate();
            mResultView.setmOutText(result);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // All three panel buttons share this onClick, which dispatches on the view id.
        findViewById(R.id.floating_keyboard).setOnClickListener(this);
        findViewById(R.id.floating_turn_off).setOnClickListener(this);
        findViewById(R.id.floating_open).setOnClickListener(this);

        mKeyboadView = findViewById(R.id.keyview);
        mResultView = findViewById(R.id.floating_result);

        initView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.floating_keyboard: {
                // The hide callback must be set and be a FloatingServiceActionListener. Its
                // service holds the panel and bubble views, and the panel collapses into the
                // bubble.
                FloatingServiceActionListener hideKeyboardHandler = (FloatingServiceActionListener) onClickFloatingHideKeyboard;
                hideKeyboardHandler.service.panelLayout.setVisibility(View.GONE);
                hideKeyboardHandler.service.bubbleView.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.floating_open: {
                FloatingServiceStateListener showBigCalculatorHandler =
                        (FloatingServiceStateListener) onClickFloatingShowBigCalculator;
                // The panel collapses to the bubble before the full calculator opens.
                showBigCalculatorHandler.service.panelLayout.setVisibility(View.GONE);
                showBigCalculatorHandler.service.bubbleView.setVisibility(View.VISIBLE);
                // NEW_TASK is required when starting an activity from the application context.
                // CLEAR_TOP and REORDER_TO_FRONT bring an existing HomePageActivity forward
                // instead of stacking another one.
                Intent intent = new Intent(showBigCalculatorHandler.service.getApplicationContext(),
                        HomePageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                showBigCalculatorHandler.service.getApplicationContext().startActivity(intent);
                break;
            }
            case R.id.floating_turn_off: {
                FloatingServiceDragListener turnOffHandler = (FloatingServiceDragListener) onClickFloatingTurnOff;
                // The disabled state is stored under "floatingCalculator" first. The service then
                // broadcasts the floating action with turnOffKey set to true and stops itself.
                AppPreferences.getInstance(turnOffHandler.service).preferences.edit()
                        .putBoolean("floatingCalculator", false).apply();
                Intent intent = new Intent("com.braderia.scientificcalculator.ACTION_FLOATING");
                intent.putExtra("turnOffKey", true);
                turnOffHandler.service.sendBroadcast(intent);
                turnOffHandler.service.stopSelf();
                break;
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {

        // Returns false, so a long press is not consumed.
        return false;
    }

    /**
     * Each setter only stores the reference; the cast happens when the matching button is tapped.
     */
    public void setOnClickFloatingHideKeyboard(HideKeyboardCallback onClickFloatingHideKeyboard) {
        this.onClickFloatingHideKeyboard = onClickFloatingHideKeyboard;
    }

    public void setOnClickFloatingShowBigCalculator(ShowBigCalculatorCallback onClickFloatingShowBigCalculator) {
        this.onClickFloatingShowBigCalculator = onClickFloatingShowBigCalculator;
    }

    public void setOnClickFloatingTurnOff(TurnOffCallback onClickFloatingTurnOff) {
        this.onClickFloatingTurnOff = onClickFloatingTurnOff;
    }

    /**
     * No methods are declared; the instances given to the setters are cast to concrete listener
     * classes in onClick.
     */
    public interface ShowBigCalculatorCallback {
    }

    public interface TurnOffCallback {
    }

    public interface HideKeyboardCallback {
    }
}
