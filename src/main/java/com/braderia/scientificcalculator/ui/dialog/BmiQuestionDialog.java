/*
 * Shows the BMI explanation layout as a full-screen, untitled dialog that closes when the user
 * taps its OK button or anywhere on its parent layout.
 */
package com.braderia.scientificcalculator.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.braderia.scientificcalculator.R;

public class BmiQuestionDialog extends DialogFragment implements View.OnClickListener {
    private ConstraintLayout mLayoutParent;
    private TextView mBtnOk;

    public BmiQuestionDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it has to be in place before the dialog is built,
        // and STYLE_NO_TITLE drops the title bar.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_question, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mLayoutParent = view.findViewById(R.id.layout_question_parent);
        mBtnOk = view.findViewById(R.id.btn_question_ok);
        mBtnOk.setOnClickListener(this);
        // Both views share this one listener, so the switch in onClick sends a tap on either of
        // them to dismiss.
        mLayoutParent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Either id closes the dialog; no other view registers this listener.
            case R.id.btn_question_ok:
            case R.id.layout_question_parent:
                dismiss();
                break;
        }
    }
}
