/*
 * Drives the camera photo screen. After a capture animation it asks the camera view's handler for
 * one preview frame, then either opens the result dialog or re-enables the capture image. It also
 * shows or hides the camera-permission views and can open a settings dialog for that permission.
 * When a result dialog it opened is closed, it reports this through LiveData. The permission
 * dialog is kept in a shared field, so showing or hiding the permission views dismisses whichever
 * dialog showDialogSetingPermission last opened.
 */
package com.braderia.scientificcalculator.function.photo;

import static android.Manifest.permission.CAMERA;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.braderia.scientificcalculator.ui.dialog.PhotoDialogResult;
import com.braderia.scientificcalculator.ui.dialog.PremissionCameraDialog;
import com.vincent.mathpix.lib.MathpixCameraView;

import app.camera.CameraPreviewHandler;

public class PhotoViewModel extends ViewModel implements PhotoDialogResult.OnDialogClosedListener {

    private boolean isRefeshButton;
    /**
     * Created lazily with false and set to true whenever a result dialog reports closing.
     */
    private MutableLiveData<Boolean> isDialogClosed;

    /**
     * Null until showDialogSetingPermission runs; each call replaces it, so only the latest dialog
     * can be dismissed from here.
     */
    private PremissionCameraDialog mPremissionCameraDialog;

    /**
     * The listener is attached before startAnimation so the end callback is not missed, and imgCap
     * becomes visible only once the animation ends.
     */
    public void setViewResult(final MathpixCameraView cameraView, final ImageView imgCap, final Animation animation,
                              final int res, final boolean isResult, final AppCompatActivity activity) {
        imgCap.setBackgroundResource(res);
        imgCap.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgCap.setVisibility(View.VISIBLE);
                // Only the field worker of the camera view is read here, and a null value is skipped,
                // so a missing handler still lets the dialog or re-enable step run.
                CameraPreviewHandler previewHandler = cameraView.worker;
                if (previewHandler != null) {
                    previewHandler.requestOneShotFrame();
                }
                // Only the non-result case re-enables imgCap; when a result is shown, imgCap keeps
                // whatever enabled state it had.
                if (isResult){
                    showDialogResult(activity);
                }else {
                    imgCap.setEnabled(true);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imgCap.startAnimation(animation);
    }


    /**
     * A null activity skips the permission check and falls through to hiding the views. Request
     * code 101 matches requestPermissionCamera, so both requests reach the same result code.
     */
    public void checkPermission(final Activity activity, TextView txtTitlePermission, ConstraintLayout rlPermission, ImageView imgPremission, TextView txtDescritptionPermisstion) {
        if (activity != null && ContextCompat.checkSelfPermission(activity, CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{CAMERA}, 101);
            showViewPermission(txtTitlePermission,rlPermission,imgPremission,txtDescritptionPermisstion);
        } else{
            hideViewPermission(txtTitlePermission,rlPermission,imgPremission,txtDescritptionPermisstion);
        }
    }

    public void showViewPermission(TextView txtTitlePermission, ConstraintLayout rlPermission, ImageView imgPremission, TextView txtDescritptionPermisstion){
        if (txtTitlePermission != null) {
            txtTitlePermission.setVisibility(View.VISIBLE);
        }
        if (rlPermission != null) {
            rlPermission.setVisibility(View.VISIBLE);
        }
        if (imgPremission != null) {
            imgPremission.setVisibility(View.VISIBLE);
        }
        if (txtDescritptionPermisstion != null) {
            txtDescritptionPermisstion.setVisibility(View.INVISIBLE);
        }
        // The inline permission views take over from any open settings dialog.
        if (mPremissionCameraDialog != null){
            mPremissionCameraDialog.dismiss();
        }
    }

    public void hideViewPermission(TextView txtTitlePermission, ConstraintLayout rlPermission, ImageView imgPremission, TextView txtDescritptionPermisstion) {
        if (txtTitlePermission != null) {
            txtTitlePermission.setVisibility(View.INVISIBLE);
        }
        if (rlPermission != null) {
            rlPermission.setVisibility(View.INVISIBLE);
        }
        if (imgPremission != null) {
            imgPremission.setVisibility(View.INVISIBLE);
        }
        if (txtDescritptionPermisstion != null) {
            txtDescritptionPermisstion.setVisibility(View.INVISIBLE);
        }
        if (mPremissionCameraDialog != null){
            mPremissionCameraDialog.dismiss();
        }
    }



    /**
     * Returns true when the camera permission is already granted.
     */
    public boolean isRequestPermissionCamera(AppCompatActivity context) {
        return ContextCompat.checkSelfPermission(context, CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionCamera(AppCompatActivity context) {

        // Below Android M nothing happens here, because permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the system says a rationale should be shown, the permission is requested again.
            // Otherwise, for example after the user chose not to be asked again, the settings
            // dialog opens instead.
            if (context.shouldShowRequestPermissionRationale(CAMERA)) {
                ActivityCompat.requestPermissions(context, new String[]{CAMERA}, 101);
            } else {
                showDialogSetingPermission(context);
            }
        }

    }

    public void showDialogSetingPermission(AppCompatActivity context) {
        if (context != null) {
           mPremissionCameraDialog = new PremissionCameraDialog();
           // Not cancelable, so back presses and outside taps do not close it; it closes through
           // its own controls or the dismiss calls above.
           mPremissionCameraDialog.setCancelable(false);
           mPremissionCameraDialog.show(context.getSupportFragmentManager(), "ExitDialog");
        }
    }

    public void showDialogResult(AppCompatActivity activity) {
        PhotoDialogResult dialog = new PhotoDialogResult();
        // The listener is set before the null check, so with a null activity the dialog is never
        // shown and no close event is ever sent.
        dialog.setOnDialogClosedListner(this);
        if (activity != null) {
            dialog.show(activity.getSupportFragmentManager(), "DialogPhoto");
        }
    }

    @Override
    public void onDialogClosedListner() {
        // LiveData.setValue must run on the main thread; this relies on the dialog calling back
        // from the UI.
        getIsDialogClosed().setValue(true);
    }

    public MutableLiveData<Boolean> getIsDialogClosed() {
        if (isDialogClosed == null) {
            isDialogClosed = new MutableLiveData<>();
            // Starting at false gives new observers a defined "not closed" value before any dialog
            // closes.
            isDialogClosed.setValue(false);
        }
        return isDialogClosed;
    }

    public void setIsDialogClosed(MutableLiveData<Boolean> isDialogClosed) {
        // Swapping in another LiveData leaves observers of the previous one without later close
        // events.
        this.isDialogClosed = isDialogClosed;
    }
    public boolean isRefeshButton() {
        return isRefeshButton;
    }

    public void setRefeshButton(boolean refeshButton) {
        isRefeshButton = refeshButton;
    }


}
