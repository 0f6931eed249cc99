/*
 * Holds the BMI height, weight, numeric result and result text in a ViewModel so they outlive the
 * activity that shows them. It also plays a click sound and vibrates when the user preferences ask
 * for it.
 */
package com.braderia.scientificcalculator.function.bmi;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.braderia.scientificcalculator.R;

import app.ads.AppPreferences;

public class BmiViewModel extends ViewModel {

    private double bmiResult;
    private double bmiHeight;
    private double bmiWeight;
    private String txtResult;
    private Vibrator mVibratorButton;
    private MediaPlayer mSoundClick;

    /**
     * The player and vibrator are created only on first use and then reused. Sound and vibration
     * each depend on a preference that defaults to false, so nothing happens until the user
     * enables them.
     */
    public void setUpSoundAndVibrate(AppCompatActivity activity) {
        if (mSoundClick == null) {
            mSoundClick = MediaPlayer.create(activity, R.raw.btn_click);
        }
        if (mVibratorButton == null) {
            mVibratorButton = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Any failure while playing or vibrating is caught and ignored, so a button press never
        // fails because of feedback.
        try {
            if (AppPreferences.getInstance(activity).prefs.getBoolean("soundKey", false)) {
                // If the previous click is still playing, the player is stopped, released and
                // recreated, so rapid taps restart the sound.
                if (mSoundClick.isPlaying()) {
                    mSoundClick.stop();
                    mSoundClick.release();
                    mSoundClick = MediaPlayer.create(activity, R.raw.btn_click);
                }
                mSoundClick.start();
            }
            if (AppPreferences.getInstance(activity).prefs.getBoolean("vibrateKey", false)) {
                // Vibrates for 150 milliseconds.
                mVibratorButton.vibrate(150);
            }
        } catch (Exception ignored) {
        }
    }

    public double getBmiHeight() {
        return bmiHeight;
    }

    public double getBmiResult() {
        return bmiResult;
    }

    public double getBmiWeight() {
        return bmiWeight;
    }

    public String getTxtResult() {
        return txtResult;
    }

    public void setBmiHeight(double bmiHeight) {
        this.bmiHeight = bmiHeight;
    }

    public void setBmiResult(double bmiResult) {
        this.bmiResult = bmiResult;
    }

    public void setBmiWeight(double bmiWeight) {
        this.bmiWeight = bmiWeight;
    }

    public void setTxtResult(String txtResult) {
        this.txtResult = txtResult;
    }
}
