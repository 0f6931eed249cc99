/*
 * Shows a small action menu for one history entry, with copy-history, copy-result, re-calculate
 * and delete buttons, placed at screen coordinates passed in its arguments. Each button tap is
 * forwarded to the DialogItemHistoryListener set by the caller, and then the dialog closes; a tap
 * on the root view closes it without any callback. The listener must be set before a button is
 * tapped, because onClick calls it without a null check.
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

public class DialogItemHistory extends DialogFragment implements View.OnClickListener {
    private ConstraintLayout mLayoutParent;
    private TextView mBtnCopyHistory;
    private TextView mBtnCopyResult;
    private TextView mBtnRecalculate;
    private TextView mBtnDeleteHistory;

    private DialogItemHistoryListener onClickBtnDialogItemHistory;

    public DialogItemHistory() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle_DialogItemHistory);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_history_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        funFindViewById(view);
        setUpParamsDialog();
        view.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void funFindViewById(View view) {
        mLayoutParent = view.findViewById(R.id.layout_parent);
        mBtnCopyHistory = view.findViewById(R.id.btn_copy_history);
        mBtnCopyResult = view.findViewById(R.id.btn_copy_result);
        mBtnRecalculate = view.findViewById(R.id.btn_re_calculate);
        mBtnDeleteHistory = view.findViewById(R.id.btn_delete_history);

        mBtnCopyHistory.setOnClickListener(this);
        mBtnCopyResult.setOnClickListener(this);
        mBtnRecalculate.setOnClickListener(this);
        mBtnDeleteHistory.setOnClickListener(this);
    }

    private void setUpParamsDialog() {
        if (getArguments() != null) {
            // The coordinates are stored as ints under LocationX and LocationY and widened to
            // float for setX and setY; with no arguments the panel keeps its layout position.
            final float x = getArguments().getInt("LocationX");
            final float y = getArguments().getInt("LocationY");
            mLayoutParent.setX(x);
            mLayoutParent.setY(y);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only these four buttons register this listener, so one case always matches before
            // the shared dismiss.
            case R.id.btn_copy_history:
                onClickBtnDialogItemHistory.onClickCopyHistory();
                break;
            case R.id.btn_copy_result:
                onClickBtnDialogItemHistory.onClickCopyResult();
                break;
            case R.id.btn_re_calculate:
                onClickBtnDialogItemHistory.onClickCopyRecalculate();
                break;
            case R.id.btn_delete_history:
                onClickBtnDialogItemHistory.onClickDeleteHistory();
                break;
        }
        // Dismissing after the callback means the listener runs while the dialog is still showing.
        dismiss();
    }

    /**
     * Callbacks for the four menu actions; each is called from onClick just before the dialog
     * dismisses itself.
     */
    public interface DialogItemHistoryListener {
        void onClickDeleteHistory();

        void onClickCopyResult();

        void onClickCopyHistory();

        void onClickCopyRecalculate();
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void setOnClickBtnDialogItemHistory(DialogItemHistoryListener onClickBtnDialogItemHistory) {
        this.onClickBtnDialogItemHistory = onClickBtnDialogItemHistory;
    }
}
