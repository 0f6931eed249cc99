/*
 * Turns a LaTeX expression into result strings and publishes them through one lazily created
 * LiveData. One path hands the text to a PhotoResultTask and publishes the list its callback
 * delivers; the other evaluates on the calling thread with an Evaluator. The task is kept in a
 * field so that cancelCalculatorResultPhoto can stop it.
 */
package com.braderia.scientificcalculator.function.photo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.precision.Evaluator;
import photo.result.PhotoResultTask;

import java.util.ArrayList;
import java.util.List;

public class PhotoResultViewModel extends ViewModel {

    private MutableLiveData<List<String>> resultPhoto;

    private PhotoResultTask mCalcualtorPhoto;

    public void calculatorResultPhoto(String latex) {
        mCalcualtorPhoto = new PhotoResultTask(latex, new PhotoResultTask.ResultCallback() {
            @Override
            public void onFinished(List<String> result) {
                getResultPhoto().setValue(result);
            }
        });

    }

    public void calculatorResultPhotoNotHaveXY(String latex) {
        // A null or empty input becomes "", so each result entry then starts with "= " followed by
        // the evaluator's output.
        if (latex == null || latex.isEmpty()) {
            latex = "";
        }
        List<String> result = new ArrayList<>();
        Evaluator evaluator = new Evaluator(latex, false);
        result.add(latex + "= " + evaluator.evaluate());
        result.add(latex + "= " + evaluator.evaluate());
        getResultPhoto().setValue(result);
    }

    public void cancelCalculatorResultPhoto() {
        if (mCalcualtorPhoto != null) {
            mCalcualtorPhoto.cancel(true);
        }
        // Dropping the LiveData makes the next getResultPhoto call build a fresh one, so observers
        // still attached to the old instance get no later results and must fetch it again.
        resultPhoto = null;
    }

    public MutableLiveData<List<String>> getResultPhoto() {
        if (resultPhoto == null) {
            resultPhoto = new MutableLiveData<>();
        }
        return resultPhoto;
    }
}
