/*
 * Tells the user the camera permission is off and offers two buttons: Cancel just dismisses, while
 * Settings opens this app's page in the system settings and then dismisses.
 */
package com.braderia.scientificcalculator.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.braderia.scientificcalculator.R;

/**
 * Tells that the camera permission is off and sends the user to the app's settings to turn it on.
 */
public class PremissionCameraDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission_camera, container, false);
        view.findViewById(R.id.btn_permission_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_permission_settings).setOnClickListener(v -> {
            // The package URI carries this app's name, so the settings screen opens on this app's
            // details, where its permissions can be changed.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null)));
            dismiss();
        });
        return view;
    }
}
