/*
 * Runs the camera tab: the preview, a permission overlay and the shutter. Both view models are
 * scoped to the activity, so the HomePageViewModel here is the one PhotoDialogResult reads. A
 * shutter tap disables the shutter and passes the shot to PhotoViewModel.setViewResult. The
 * recognition comes back to RecognitionCallback, which stores a result in HomePageViewModel and
 * then shows the result dialog. onResume runs the permission flow: a first check on the first
 * resume; later, either hide the overlay and open the camera, or show the overlay again, where a
 * tap asks for the permission.
 */
package com.braderia.scientificcalculator.function.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.activities.HomePageViewModel;
import com.vincent.mathpix.lib.MathpixCameraView;

import app.camera.ResultListener;
import app.result.RecognitionResult;

/**
 * The Photo tab: the camera preview with its crop rectangle and a shutter; a shot of the crop
 * rectangle is recognised and shown with its solution in PhotoDialogResult.
 */
public class PhotoFragment extends Fragment {
    public MathpixCameraView cameraView;
    public ImageView imgCapture;
    public ConstraintLayout rlPermission;
    public ImageView imgPermission;
    public TextView txtTitlePermission;
    public TextView txtDescriptionPermission;
    public PhotoViewModel photoViewModel;
    public HomePageViewModel homePageViewModel;
    /** The permission is asked for once, when the tab is first shown. */
    public boolean permissionChecked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        cameraView = view.findViewById(R.id.camera_view);
        imgCapture = view.findViewById(R.id.img_capture);
        rlPermission = view.findViewById(R.id.rl_permission);
        imgPermission = view.findViewById(R.id.img_permission);
        txtTitlePermission = view.findViewById(R.id.txt_title_permission);
        txtDescriptionPermission = view.findViewById(R.id.txt_description_permission);
        final AppCompatActivity activity = (AppCompatActivity) requireActivity();
        photoViewModel = new ViewModelProvider(activity).get(PhotoViewModel.class);
        homePageViewModel = new ViewModelProvider(activity).get(HomePageViewModel.class);

        // The listener is set before any shot can be taken, so every recognition reaches this
        // fragment.
        cameraView.resultListener = new RecognitionCallback();
        rlPermission.setOnClickListener(v -> photoViewModel.requestPermissionCamera(activity));
        imgCapture.setOnClickListener(v -> {
            // The shutter is disabled before the capture starts, so further taps cannot start a
            // second shot while this one is under way.
            imgCapture.setEnabled(false);
            photoViewModel.setViewResult(cameraView, imgCapture, AnimationUtils.loadAnimation(activity, R.anim.h5_capture),
                    R.drawable.h5_capture, false, activity);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        if (!permissionChecked) {
            permissionChecked = true;
            photoViewModel.checkPermission(activity, txtTitlePermission, rlPermission, imgPermission, txtDescriptionPermission);
        } else if (photoViewModel.isRequestPermissionCamera(activity)) {
            // back from the permission request or the app's settings
            photoViewModel.hideViewPermission(txtTitlePermission, rlPermission, imgPermission, txtDescriptionPermission);
            // The camera opens only when none is held, so coming back does not open a second one.
            // It also needs the texture's surface to exist, because its width and height size the
            // preview.
            if (cameraView.controller.camera == null && cameraView.textureView.isAvailable()) {
                cameraView.controller.openCamera(cameraView.textureView.getWidth(), cameraView.textureView.getHeight());
            }
        } else {
            // The permission is still off, so the overlay stays up until the user taps it or
            // grants the permission in settings.
            photoViewModel.showViewPermission(txtTitlePermission, rlPermission, imgPermission, txtDescriptionPermission);
        }
    }

    /**
     * Receives the recognition of a shot on the main thread; null when nothing was recognised.
     */
    public class RecognitionCallback implements ResultListener {
        public void onResult(RecognitionResult result) {
            // A null result means nothing was recognised: a short message is shown and no dialog
            // opens.
            if (result == null) {
                Toast.makeText(getContext(), R.string.h5_recognition_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            // The result is stored first because the dialog reads it from the shared view model
            // while it builds its view.
            homePageViewModel.setMathpixResult(result);
            photoViewModel.showDialogResult((AppCompatActivity) getActivity());
        }
    }
}
