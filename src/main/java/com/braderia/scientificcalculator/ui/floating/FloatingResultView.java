/*
 * Runs the expression editor and result display of a calculator. addKey turns each keypad key into
 * text and sends it to one of three methods: insertOperator for arithmetic operators, insertPoint
 * for the decimal point and insertIntext for everything else. Each of these rewrites the EditText
 * and moves its cursor. removeOneKeyClick deletes whole function tokens, and every edit to the
 * expression is forwarded to a registered change listener. The result TextView shrinks its font as
 * it grows and copies itself to the clipboard when tapped, and inputDbHistory stores the
 * expression, the result and a date in the history table.
 */
package com.braderia.scientificcalculator.ui.floating;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.database.DatabaseHelper;
import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.ui.calculator.CalculationResultView;

import h.f.a.g.keyevent.KeyboardKey;
import h.f.a.network.ErrorMessages;

import java.util.Calendar;

/**
 * A compound view whose children edtResult and txtResult come from the inflated layout. It listens
 * for clicks on the result text.
 */
public class FloatingResultView extends ConstraintLayout implements View.OnClickListener {

    /**
     * The expression being typed. Every insertion and deletion reads its text and selection, then
     * writes a whole new string back with setText.
     */
    private EditText mInText;
    /**
     * The result display. The length of its text drives the font size chosen in onFinishInflate.
     */
    private TextView mOutText;
    /**
     * Taken once when the view is created and not refreshed here, so every history row written by
     * this instance carries that same date.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Receives every callback from mInText's watcher. It must be set with setOnInTextChangeLister
     * before the expression first changes, because the watcher calls it without a null check.
     */
    private CalculationResultView.OnInTextChangeListener onInTextChangeLister;
    /**
     * Inserts a decimal point, refusing a second point within one number. It looks back to the
     * last point before the cursor. If an operator, bracket or symbol lies between that point and
     * the cursor, a new number has begun; otherwise the method returns. Example: in 3.5+ with the
     * cursor at 4, the span .5+ holds a plus and the character before the cursor is not a digit,
     * so 0. is inserted, giving 3.5+0.; in 3.5 with the cursor at 3, nothing happens.
     */
    private void insertPoint(String key, int beginIndex, int endIndex) {
        // A point that does not follow a digit gets a leading zero
        if (beginIndex == 0) key = "0" + key;
        else if (mInText.getText().toString().substring(0, beginIndex).contains(".")) {
            String str = mInText.getText().toString();
            // The search starts at the character just before the cursor, so it finds the point of
            // the nearest number on the left.
            int firstPointIndex = str.lastIndexOf(".", beginIndex - 1);
            // When that point is the very first character, only the leading-zero check on the
            // character before endIndex runs.
            if (firstPointIndex != 0) {
                if (str.substring(firstPointIndex, beginIndex).contains("+") || str.substring(firstPointIndex, beginIndex).contains("-") ||
                        str.substring(firstPointIndex, beginIndex).contains(new String(new char[]{'\u00d7'})) ||
                        str.substring(firstPointIndex, beginIndex).contains(")") ||
                        str.substring(firstPointIndex, beginIndex).contains("(") ||
                        str.substring(firstPointIndex, beginIndex).contains("e") ||
                        str.substring(firstPointIndex, beginIndex).contains("\u00b3\u221a") ||
                        str.substring(firstPointIndex, beginIndex).contains("%") ||
                        str.substring(firstPointIndex, beginIndex).contains("^") ||
                        str.substring(firstPointIndex, beginIndex).contains(new String(new char[]{'\u03c0'})) ||
                        str.substring(firstPointIndex, beginIndex).contains(new String(new char[]{'\u00f7'}))) {
                    // Inside a fresh number, a point typed right after a non-digit such as +
                    // becomes 0.
                    if (!ErrorMessages.isDigitChar(mInText.getText().charAt(beginIndex - 1))) key = "0" + key;
                } else {
                    // The current number already has a point
                    return;
                }
            } else {
                if (!ErrorMessages.isDigitChar(mInText.getText().charAt(endIndex - 1))) key = "0" + key;
            }
        } else if (!ErrorMessages.isDigitChar(mInText.getText().charAt(endIndex - 1))) key = "0" + key;
        // Every accepted case finishes in insertIntext, which also handles a selection and the
        // cursor position.
        insertIntext(key, beginIndex, endIndex);
    }
    /**
     * Saves the current expression and result as one history row, but only when both are non-empty
     * and the result does not contain Error. Each call opens a new DatabaseHelper and closes it
     * after the single insert.
     */
    public void inputDbHistory() {
        if (!android.text.TextUtils.isEmpty(mInText.getText().toString()) && !android.text.TextUtils.isEmpty(mOutText.getText().toString()) && !mOutText.getText().toString().contains("Error")) {
            Context context = getContext();
            DatabaseHelper databaseHelper = new DatabaseHelper(context);
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            String out = mOutText.getText().toString();
            String in = mInText.getText().toString();
            // Calendar.MONTH counts from zero, hence the added one. The parts are joined as
            // day/month/year with slashes.
            String date = ErrorMessages.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + ErrorMessages.padTwoDigits(1 + calendar.get(Calendar.MONTH)) + "/" + ErrorMessages.padTwoDigits(calendar.get(Calendar.YEAR));
            ContentValues values = new ContentValues();
            // The column names match the view ids: txtResult holds the result and edtResult holds
            // the expression.
            values.put("txtResult", out);
            values.put("edtResult", in);
            values.put("hisDate", date);
            db.insert("history", null, values);
            databaseHelper.close();
        }
    }
    /**
     * Views are bound only in onFinishInflate, so a view built with this constructor and never
     * inflated leaves mInText and mOutText unset.
     */
    public FloatingResultView(Context context) {
        super(context);
    }

    public FloatingResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts key at the cursor, or over the selection if there is one, then places the cursor right
     * after the inserted text. A key that starts a value and follows a superscript gets an
     * implicit multiply in front. A power or factorial key after a superscript gets the brackets_r
     * key's value in front. Example: with 2² typed and 3 pressed, the text becomes 2², then the
     * multiply value, then 3. An empty key does nothing.
     */
    private void insertIntext(String key, int beginIndex, int endIndex) {
        if (!TextUtils.isEmpty(key)) {
            StringBuilder in = new StringBuilder(mInText.getText());
            if (ErrorMessages.isDigitChar(key.charAt(0)) || key.charAt(0) == '.' || key.contains(KeyboardKey.sin.value) || key.contains(KeyboardKey.cos.value) || key.contains(KeyboardKey.tan.value) || key.contains(KeyboardKey.pi.value) || key.contains(KeyboardKey.log.value) || key.contains(KeyboardKey.lg.value) || key.contains(KeyboardKey.ln.value) || key.contains(KeyboardKey.e.value) || key.contains(KeyboardKey.gen.value)) {
                if (beginIndex > 0) {
                    char c = mInText.getText().charAt(beginIndex - 1);
                    if (c == '\u00B9' || c == '\u00B2' || c == '\u00B3') {
                        // A bare point after a superscript also gets a zero, so the new operand
                        // starts as 0. rather than a lone point.
                        if (key.charAt(0) == '.') {
                            key = KeyboardKey.multiply.value + KeyboardKey.num_0.value + key;
                        } else {
                            key = KeyboardKey.multiply.value + key;
                        }
                    }
                }
            } else if (key.contains("\u00B2") || key.contains("\u00B3") || key.contains("\u00B9") || key.contains("^") || key.contains(KeyboardKey.gen3.value) || key.contains("!")) {
                if (beginIndex > 0) {
                    char c = mInText.getText().charAt(beginIndex - 1);
                    if (c == '\u00B9' || c == '\u00B2' || c == '\u00B3') {
                        // Separates stacked powers: for example, ² pressed right after ² gets
                        // brackets_r's value first.
                        key = KeyboardKey.brackets_r.value + key;
                    }
                }
            }
            // Equal indexes mean a plain cursor. Otherwise the span from beginIndex to endIndex is
            // overwritten.
            if (endIndex == beginIndex) {
                in.insert(beginIndex, key);
            } else {
                in.replace(beginIndex, endIndex, key);
            }
            // setText fires the watcher, and so the registered listener, on every edit.
            mInText.setText(in.toString());
            // The cursor lands after everything inserted, including any prefix added above.
            mInText.setSelection(beginIndex + key.length());
        }
    }
    /**
     * Keeps the expression from holding two operators in a row. With a plain cursor that is not at
     * the start and an operator just before it, a new operator normally replaces the old one. A
     * minus after × or ÷ is appended instead, so a negative operand such as 5×-2 can be typed, and
     * a non-minus key after such a pair replaces both characters. Examples: 5+ then × gives 5×; 5×
     * then - gives 5×-; 5×- then + gives 5+. Selections, empty text and a cursor at 0 go straight
     * to insertIntext.
     */
    private void insertOperator(String key, int beginIndex, int endIndex) {
        if (mInText.length() > 0 && beginIndex == endIndex && beginIndex != 0) {
            // With only one character before the cursor there is no earlier character to inspect,
            // so the operator-minus pair case cannot arise here.
            if (beginIndex == 1) {
                char lastKey = mInText.getText().charAt(beginIndex - 1);
                if (key.equals("-")) {
                    if (ErrorMessages.isOperatorChar(mInText.length(), lastKey)) {
                        if (lastKey == '\u00f7' || lastKey == '\u00d7') {

                            insertIntext(key, beginIndex, endIndex);
                            return;
                        }
                        replaceInText(key, beginIndex, endIndex);
                        return;
                    }
                } else if (ErrorMessages.isOperatorChar(mInText.length(), lastKey)) {
                    replaceInText(key, beginIndex, endIndex);
                    return;
                }
            } else {
                // Operator checks use ErrorMessages.isOperatorChar, which also receives the text
                // length.
                char lastKey = mInText.getText().charAt(beginIndex - 1);
                char keyBeforeLast = mInText.getText().charAt(beginIndex - 2);
                if (ErrorMessages.isOperatorChar(mInText.length(), lastKey)) {
                    if (lastKey == '-') {
                        if (ErrorMessages.isOperatorChar(mInText.length(), keyBeforeLast)) {
                            // A further minus after an operator-minus pair is ignored; any other
                            // operator replaces both characters.
                            if (!key.equals("-")) {
                                replaceInTextTwoChar(key, beginIndex, endIndex);
                            }
                            return;
                        }
                        // A lone minus after an operand is replaced by whichever key arrived,
                        // including another minus.
                        replaceInText(key, beginIndex, endIndex);
                        return;
                    }
                    if (key.equals("-")) {
                        if (lastKey == '\u00f7' || lastKey == '\u00d7') {

                            insertIntext(key, beginIndex, endIndex);
                            return;
                        }
                        replaceInText(key, beginIndex, endIndex);
                        return;
                    }
                    replaceInText(key, beginIndex, endIndex);
                    return;
                }
            }
        }
        // Reached when the character before the cursor is not an operator, and for the cases
        // excluded by the first test.
        insertIntext(key, beginIndex, endIndex);
    }
    /**
     * Swaps the single character before the cursor for key. The cursor stays at beginIndex, which
     * is right after key when key is one character long. endIndex is not used.
     */
    private void replaceInText(String key, int beginIndex, int endIndex) {
        StringBuilder in = new StringBuilder(mInText.getText());
        in.replace(beginIndex - 1, beginIndex, key);
        mInText.setText(in.toString());
        mInText.setSelection(beginIndex);
    }
    /**
     * Replaces the two characters before the cursor, an operator followed by a minus, with key and
     * puts the cursor after it. For example, 5×- with the cursor at 3 becomes 5+ with the cursor
     * at 2.
     */
    private void replaceInTextTwoChar(String key, int beginIndex, int endIndex) {
        StringBuilder in = new StringBuilder(mInText.getText());
        in.replace(beginIndex - 2, beginIndex, key);
        mInText.setText(in.toString());
        mInText.setSelection(beginIndex - 1);
    }
    /**
     * Turns a keypad key into text and dispatches it, using the selection start as beginIndex and
     * the selection end as cursor. Function keys get an opening bracket appended, so one press
     * yields text such as sin(. Power and factorial keys are swapped for their symbols. The four
     * arithmetic operators and the point return early through their own rules, and every other key
     * is inserted as its value.
     */
    public void addKey(KeyboardKey typeKey) {
        String key;
        int cursor = mInText.getSelectionEnd();
        int beginIndex = mInText.getSelectionStart();

        key = typeKey.value;
        // Keys not listed here keep typeKey.value unchanged.
        switch (typeKey) {
            case sin:
                key = key + "(";
                break;
            case cos:
                key = key + "(";
                break;
            case tan:
                key = key + "(";
                break;
            case factorial:
                key = "!";
                break;
            case log:
                key = key + "(";
                break;
            case ln:
                key = key + "(";
                break;
            case lg:
                key = key + "(";
                break;
            case gen2:
                key = "\u00B2";
                break;
            case gen3:
                key = "\u00B3";
                break;
            case genmult1:
                // genmult1 writes a two-character superscript minus one, which removeOneKeyClick
                // deletes as one unit.
                key = "\u207B\u00B9";
                break;
            case genInp:
                key = "^";
                break;
            case asin:
                key = key + "(";
                break;
            case acos:
                key = key + "(";
                break;
            case atan:
                key = key + "(";
                break;
            case divide:
                insertOperator(key, beginIndex, cursor);
                return;
            case multiply:
                insertOperator(key, beginIndex, cursor);
                return;
            case subtract:
                insertOperator(key, beginIndex, cursor);
                return;
            case add:
                insertOperator(key, beginIndex, cursor);
                return;
            case point:
                insertPoint(key, beginIndex, cursor);
                return;
        }
        insertIntext(key, beginIndex, cursor);
    }
    /**
     * Plays slide_up on the result, then starts slide_out_down from the listener's end callback,
     * so the two run one after the other rather than at once.
     */
    public void animationResultTxtWhenClickEqual() {

        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        // Declared final so the anonymous listener can start it.
        final Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mOutText.startAnimation(out);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mOutText.startAnimation(in);
    }
    /**
     * Returns the expression exactly as currently typed.
     */
    public String getIntext() {
        return mInText.getText().toString();
    }
    /**
     * Only the result view is registered with this listener. A tap copies the result text to the
     * clipboard under the label result and shows a short toast.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.txtResult:
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("result", mOutText.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Result copied!", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Binds the two child views by id once the layout is inflated and attaches their listeners.
     * All the editing and display methods depend on these fields being set here.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mOutText = findViewById(R.id.txtResult);
        mInText = findViewById(R.id.edtResult);
        mOutText.setOnClickListener(this);
        mOutText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The font shrinks step by step as the result gets longer. A 12-character result
                // matches the > 11 branch and is set to 25sp, 24 or more characters give 17sp, and
                // anything up to 7 characters gets 40sp through the last two branches.
                if (mOutText.getText().toString().length() > 23) {
                    mOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                } else if (mOutText.getText().toString().length() > 17) {
                    mOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else if (mOutText.getText().toString().length() > 14) {
                    mOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                } else if (mOutText.getText().toString().length() > 13) {
                    mOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else if (mOutText.getText().toString().length() > 12) {
                    mOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                } else if (mOutText.getText().toString().length() > 11) {
                    mOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                } else if (mOutText.getText().toString().length() > 10) {
                    mOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                } else if (mOutText.getText().toString().length() > 9) {
                    mOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                } else if (mOutText.getText().toString().length() > 8) {
                    mOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                } else if (mOutText.getText().toString().length() > 7) {
                    mOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                } else if (mOutText.getText().toString().length() <= 6) {
                    mOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                } else if (mOutText.getText().length() > 6)
                    mOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            }
        });
        // Forwards each callback unchanged to the registered listener, so it sees every setText
        // made by the insert and delete methods.
        mInText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                onInTextChangeLister.beforeTextChanged(s,start,count,after);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInTextChangeLister.onTextChanged(s,start,before,count);
            }
            @Override
            public void afterTextChanged(Editable s) {
                onInTextChangeLister.afterTextChanged(s);
            }
        });

    }
    /**
     * Clears the expression; the watcher and listener fire as for any other edit.
     */
    public void removeAllKey(){
        mInText.setText("");
    }
    /**
     * A backspace that removes a whole token before the cursor when one is there, and otherwise
     * one character. It tries the longest tokens first. A substring that would start before index
     * 0 throws, and the catch moves on to a tier that starts with shorter tokens. Example: 2+sin(
     * with the cursor at 6 ends in +sin(, so the five-character check fails and the four-character
     * check matches. sin( is removed, leaving 2+ with the cursor at 2.
     */
    public void removeOneKeyClick(){
        int cursor=mInText.getSelectionStart();
        int cursorEnd=mInText.getSelectionEnd();
        if (cursor==cursorEnd){
            if (cursor>0) {
                // Each fallback handles text too short for the longer tokens
                try{
                    // With fewer than five characters before the cursor this throws, and control
                    // passes to the second tier.
                    String ckeck5=mInText.getText().toString().substring(cursor-5,cursor);
                    if (ckeck5.equals("asin(")||ckeck5.equals("acos(")||ckeck5.equals("atan(")) {
                        // delete edits the Editable in place, and that same object is then passed
                        // to setText, which notifies the watchers.
                        mInText.setText(mInText.getText().delete(cursor-5, cursor));
                        mInText.setSelection(cursor-5);
                    }else{String ckeck4=mInText.getText().toString().substring(cursor-4,cursor);
                        if (ckeck4.equals("sin(")||ckeck4.equals("cos(")||ckeck4.equals("tan(")) {
                            mInText.setText(mInText.getText().delete(cursor-4, cursor));
                            mInText.setSelection(cursor-4);
                        }else{String ckeck3=mInText.getText().toString().substring(cursor-3,cursor);
                            if (ckeck3.equals("lg(")||ckeck3.equals("ln(")) {
                                mInText.setText(mInText.getText().delete(cursor-3, cursor));
                                mInText.setSelection(cursor-3);
                            }else {
                                String ckeck2=mInText.getText().toString().substring(cursor-2,cursor);
                                if (ckeck2.equals("\u207B\u00B9")) {
                                    mInText.setText(mInText.getText().delete(cursor-2, cursor));
                                    mInText.setSelection(cursor-2);
                                }else{
                                    mInText.setText(mInText.getText().delete(cursor-1, cursor));
                                    mInText.setSelection(cursor-1);
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    // Reached when the cursor is at 1 to 4. A cursor at 4 is handled fully here,
                    // while a cursor at 1 to 3 throws again.
                    try{
                        String ckeck4=mInText.getText().toString().substring(cursor-4,cursor);
                        if (ckeck4.equals("sin(")||ckeck4.equals("cos(")||ckeck4.equals("tan(")||ckeck4.equals("log(")) {
                            mInText.setText(mInText.getText().delete(cursor-4, cursor));
                            mInText.setSelection(cursor-4);
                        }else {
                            String ckeck3=mInText.getText().toString().substring(cursor-3,cursor);
                            if (ckeck3.equals("lg(")||ckeck3.equals("ln(")) {
                                mInText.setText(mInText.getText().delete(cursor-3, cursor));
                                mInText.setSelection(cursor-3);
                            }else{
                                mInText.setText(mInText.getText().delete(cursor-1, cursor));
                                mInText.setSelection(cursor-1);
                            }
                        }
                    }catch (Exception e1){
                        // Cursor at 1 to 3. This tier also recognises the two-character ³√ pair.
                        try{
                            String ckeck3=mInText.getText().toString().substring(cursor-3,cursor);
                            if (ckeck3.equals("lg(")||ckeck3.equals("ln(")) {
                                mInText.setText(mInText.getText().delete(cursor-3, cursor));
                                mInText.setSelection(cursor-3);
                            }else {
                                String ckeck2=mInText.getText().toString().substring(cursor-2,cursor);
                                if (ckeck2.equals("\u207B\u00B9")||ckeck2.equals("\u00B3\u221A")) {
                                    mInText.setText(mInText.getText().delete(cursor-2, cursor));
                                    mInText.setSelection(cursor-2);
                                }else{
                                    mInText.setText(mInText.getText().delete(cursor-1, cursor));
                                    mInText.setSelection(cursor-1);
                                }
                            }
                        }catch (Exception e2){
                            // Cursor at 1 or 2: only the two-character tokens are left to check.
                            try{
                                String ckeck2=mInText.getText().toString().substring(cursor-2,cursor);
                                if (ckeck2.equals("\u207B\u00B9")||ckeck2.equals("\u00B3\u221A")) {
                                    mInText.setText(mInText.getText().delete(cursor-2, cursor));
                                    mInText.setSelection(cursor-2);
                                }else{
                                    mInText.setText(mInText.getText().delete(cursor-1, cursor));
                                    mInText.setSelection(cursor-1);
                                }
                            }catch (Exception e3){
                                // Cursor at 1: the single character before it is deleted.
                                try{
                                    mInText.setText(mInText.getText().delete(cursor-1, cursor));
                                    mInText.setSelection(cursor-1);
                                }catch (Exception e4){

                                }
                            }

                        }
                    }
                }
            }
        }else{
            // With a selection, the whole selected text is removed and the cursor is placed at its
            // start.
            int selStart=Math.min(cursor, cursorEnd);
            mInText.setText(mInText.getText().delete(selStart, Math.max(cursor, cursorEnd)));
            mInText.setSelection(selStart);
        }
    }
    /**
     * Stores the listener fed by mInText's watcher. Call it before the expression is first edited,
     * including by removeAllKey.
     */
    public void setOnInTextChangeLister(CalculationResultView.OnInTextChangeListener onInTextChangeLister) {
        this.onInTextChangeLister = onInTextChangeLister;
    }
    /**
     * Shows a result. The empty-string concatenation makes a null argument appear as the text
     * null, and setting the text runs the font-size watcher.
     */
    public void setmOutText(String mOutText) {
        this.mOutText.setText(""+mOutText);
    }
}
