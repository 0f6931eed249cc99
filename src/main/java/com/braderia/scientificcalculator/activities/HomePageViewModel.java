/*
 * Declares an empty final class in the calculator package, with no members.
 */
package com.braderia.scientificcalculator.activities;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.braderia.scientificcalculator.R;

import app.ads.AppPreferences;
import calc.task.CalculateTask;
import app.result.RecognitionResult;

import java.util.List;

/**
 * View model of the home page.
 */
public class HomePageViewModel extends ViewModel {
    private MediaPlayer mSoundClick;
    private Vibrator mVibratorButton;
    private CalculateTask mCalcualtorEquation;
    /**
     * Boxed and true by default; setStartCamera can store null, which isStartCamera then returns
     * unchanged.
     */
    private Boolean isStartCamera = true;
    private boolean newInsPhotoFragment;
    private RecognitionResult mathpixResult;
    private MutableLiveData<List<String>> listResultOb;

    /**
     * Call on each button press; both preference keys default to false, so no sound or vibration
     * occurs until they are stored as true.
     */
    public void setUpSoundAndVibrate(AppCompatActivity context) {
        if (mSoundClick == null) {
            mSoundClick = MediaPlayer.create(context, R.raw.btn_click);
        }
        if (mVibratorButton == null) {
            mVibratorButton = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        try {
            // Sound button
            if (AppPreferences.getInstance(context).preferences.getBoolean("soundKey", false)) {
                // A player still sounding from an earlier press is stopped, released and rebuilt
                // so this press is heard from the start.
                if (mSoundClick.isPlaying()) {
                    mSoundClick.stop();
                    mSoundClick.release();
                    mSoundClick = MediaPlayer.create(context, R.raw.btn_click);
                }
                mSoundClick.start();
            }
            // Vibrate button
            if (AppPreferences.getInstance(context).preferences.getBoolean("vibrateKey", false)) {
                // Vibrates for 150 milliseconds per press.
                mVibratorButton.vibrate(150);
            }
        } catch (Exception e) {
            // Click feedback failures are ignored
        }
    }

    // Creates the equation task; empty input falls back to a sample equation
    public void calculatorEquationResult(EditText editTextFirst, EditText editTextSecond, Context contex) {
        // A fresh LiveData each call means observers of the previous instance see nothing from
        // this task, so callers must fetch it again through getListResultOb.
        listResultOb = new MutableLiveData<>();
        // Only when both fields are empty is the sample used; one empty field still passes both
        // texts as typed.
        if (TextUtils.isEmpty(editTextFirst.getText().toString()) && TextUtils.isEmpty(editTextSecond.getText().toString())) {
            mCalcualtorEquation = new CalculateTask("9x=18", "", this);
        } else {
            mCalcualtorEquation = new CalculateTask(editTextFirst.getText().toString(), editTextSecond.getText().toString(), this);
        }
    }


    public void cancelCalculatorEquation() {
        if (mCalcualtorEquation != null) {
            mCalcualtorEquation.cancel(true);
        }
        // Nulling the field makes the next getListResultOb call hand out a new, unobserved
        // instance.
        if (listResultOb != null){
            listResultOb = null;
        }
    }

    public MutableLiveData<List<String>> getListResultOb() {
        if (listResultOb == null) {
            listResultOb = new MutableLiveData<>();
        }
        return listResultOb;
    }

    public Boolean isStartCamera() {
        return isStartCamera;
    }

    public void setStartCamera(Boolean check) {
        isStartCamera = check;
    }


    public boolean isNewInsPhotoFragment() {
        return newInsPhotoFragment;
    }

    public void setNewInsPhotoFragment(boolean isNew) {
        newInsPhotoFragment = isNew;
    }

    public RecognitionResult getMathpixResult() {
        return mathpixResult;
    }

    public void setMathpixResult(RecognitionResult result) {
        mathpixResult = result;
    }
}
