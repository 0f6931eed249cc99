/*
 * Shows the latest recognition from the activity-scoped HomePageViewModel: the preview with its
 * crop rectangle and the LaTeX text. It then starts a solve in a PhotoResultViewModel scoped to
 * this dialog, choosing the method by whether the LaTeX contains x or y. It observes the result
 * list and shows it as HTML. Dismissing cancels the solve and then tells the close listener.
 */
package com.braderia.scientificcalculator.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.HomePageViewModel;
import com.braderia.scientificcalculator.function.photo.PhotoResultViewModel;
import com.vincent.mathpix.lib.ui.MathpixPreviewView;

import app.result.RecognitionResult;

import java.util.LinkedHashSet;

/**
 * Shows the shot (the recognised region marked), the recognised formula and its solution.
 */
public class PhotoDialogResult extends DialogFragment {

    public interface OnDialogClosedListener {
        void onDialogClosedListner();
    }

    /**
     * It stays null unless set, and then nobody is told when the dialog closes.
     */
    public OnDialogClosedListener onDialogClosedListener;
    public PhotoResultViewModel photoResultViewModel;

    public void setOnDialogClosedListner(OnDialogClosedListener listener) {
        onDialogClosedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_photo_result, container, false);
        MathpixPreviewView previewView = view.findViewById(R.id.preview_view);
        TextView txtLatex = view.findViewById(R.id.txt_photo_latex);
        final TextView txtResult = view.findViewById(R.id.txt_photo_result);
        view.findViewById(R.id.btn_photo_close).setOnClickListener(v -> dismiss());

        RecognitionResult result = new ViewModelProvider(requireActivity()).get(HomePageViewModel.class).getMathpixResult();
        // A missing result or missing LaTeX becomes the empty string, so the contains checks and
        // setText never see null; empty text takes the branch without x or y.
        String latex = result == null || result.latex == null ? "" : result.latex;
        previewView.setMathpixResult(result);
        previewView.setCropRectVisibility(true);
        txtLatex.setText(latex);

        // Scoping to the dialog ties this solve to the dialog alone, which is why onDismiss
        // cancels it.
        photoResultViewModel = new ViewModelProvider(this).get(PhotoResultViewModel.class);
        // The LinkedHashSet keeps first-seen order while dropping repeats: ["x=2", "x=2"] shows
        // "x=2", and ["a", "b"] shows "a<br>b", two lines.
        photoResultViewModel.getResultPhoto().observe(getViewLifecycleOwner(), results ->
                // the numeric and the symbolic result, each once
                txtResult.setText(Html.fromHtml(TextUtils.join("<br>", new LinkedHashSet<>(results)))));
        // Any lowercase x or y anywhere in the text picks the equation path: "2x+1=5" goes to
        // calculatorResultPhoto, and "3+4" goes to calculatorResultPhotoNotHaveXY.
        if (latex.contains("x") || latex.contains("y")) {
            photoResultViewModel.calculatorResultPhoto(latex);
        } else {
            photoResultViewModel.calculatorResultPhotoNotHaveXY(latex);
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The view model is null if the dialog closes before its view was built.
        if (photoResultViewModel != null) {
            photoResultViewModel.cancelCalculatorResultPhoto();
        }
        if (onDialogClosedListener != null) {
            onDialogClosedListener.onDialogClosedListner();
        }
    }
}
